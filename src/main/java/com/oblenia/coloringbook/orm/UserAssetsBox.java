package com.oblenia.coloringbook.orm;

import android.content.ContentValues;
import android.database.Cursor;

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
            return new UserAssetsBox(count("hint"), count("bucket"));
        }
    }

    private static int count(String key) {
        try (Cursor cursor = OilPaintDBHelper.db().rawQuery("SELECT count FROM assets WHERE name = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : START_COUNT;
        }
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
            int count = Math.max(0, count(key) + delta);
            ContentValues values = new ContentValues();
            values.put("name", key);
            values.put("count", count);
            OilPaintDBHelper.db().replace("assets", null, values);
            return count;
        }
    }
}
