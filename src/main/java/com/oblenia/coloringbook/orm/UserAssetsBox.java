package com.oblenia.coloringbook.orm;

import com.alibaba.fastjson.JSONObject;

/**
 * The player's hint and bucket counts, kept in the store's "assets" table.
 */
public final class UserAssetsBox {

    private static final int START_COUNT = 3;

    private final int hint;

    private final int bucket;

    private UserAssetsBox(int hint, int bucket) {
        this.hint = hint;
        this.bucket = bucket;
    }

    public int getHint() {
        return hint;
    }

    public int getBucket() {
        return bucket;
    }

    public static UserAssetsBox getUserAssets() {
        synchronized (OilPaintDBHelper.class) {
            JSONObject assets = OilPaintDBHelper.table("assets");
            return new UserAssetsBox(count(assets, "hint"), count(assets, "bucket"));
        }
    }

    private static int count(JSONObject assets, String key) {
        return assets.containsKey(key) ? assets.getIntValue(key) : START_COUNT;
    }

    /**
     * Adds delta hints (negative spends, never below 0) and returns the new count.
     */
    public static int updateHint(int delta) {
        return update("hint", delta);
    }

    /**
     * Adds delta buckets (negative spends, never below 0) and returns the new count.
     */
    public static int updateBucket(int delta) {
        return update("bucket", delta);
    }

    private static int update(String key, int delta) {
        synchronized (OilPaintDBHelper.class) {
            JSONObject assets = OilPaintDBHelper.table("assets");
            int count = Math.max(0, count(assets, key) + delta);
            assets.put(key, count);
            OilPaintDBHelper.commit();
            return count;
        }
    }
}
