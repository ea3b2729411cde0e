package com.oblenia.coloringbook.item;

import java.util.HashSet;
import java.util.Set;

/**
 * The screens (1-5) marked to refresh their lists when next shown.
 */
public final class UIRefreshContainer {

    private static final UIRefreshContainer INSTANCE = new UIRefreshContainer();

    private final Set<Integer> uis = new HashSet<>();

    public static UIRefreshContainer get() {
        return INSTANCE;
    }

    public synchronized void addUI(int ui) {
        uis.add(ui);
    }

    /**
     * Clears the mark and tells whether it was set.
     */
    public synchronized boolean removeUI(int ui) {
        return uis.remove(ui);
    }
}
