package com.oblenia.coloringbook.item;

/**
 * The banner config; its version is recorded with each picture whose data is loaded:
 * {"version":1}.
 */
public final class BannerData {

    private static final BannerData INSTANCE = new BannerData();

    private int version;

    public static BannerData Instance() {
        return INSTANCE;
    }

    public void init(BannerData copy) {
        this.version = copy.version;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
