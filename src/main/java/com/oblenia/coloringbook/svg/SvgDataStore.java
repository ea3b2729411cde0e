package com.oblenia.coloringbook.svg;

import java.util.ArrayList;

/** The palette of the open picture (1.data). */
public final class SvgDataStore {
    private static final SvgDataStore INSTANCE = new SvgDataStore();

    public final ArrayList<SvgModel.ColorItem> colors = new ArrayList<>();
    public final ArrayList<SvgModel.ColorItem> orderedColors = new ArrayList<>();

    public static SvgDataStore getInstance() {
        return INSTANCE;
    }

    /** Palette number of a colour, 0 when it is not in the palette. */
    public int indexOf(String hexColor) {
        for (SvgModel.ColorItem item : colors) {
            if (item.hexColor.equalsIgnoreCase(hexColor)) {
                return item.index;
            }
        }
        return 0;
    }
}
