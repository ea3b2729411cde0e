package com.oblenia.coloringbook.item;

/**
 * The remote config: {"exit":1}; exit is AD_STATUS_CLOSE when no ad shows on leaving a picture.
 */
public final class AppConfig {

    public static final int AD_STATUS_CLOSE = 0;

    private static final AppConfig INSTANCE = new AppConfig();

    private int exit = 1;

    public static AppConfig getIns() {
        return INSTANCE;
    }

    public void init(AppConfig copy) {
        this.exit = copy.exit;
    }

    public int getExit() {
        return exit;
    }

    public void setExit(int exit) {
        this.exit = exit;
    }
}
