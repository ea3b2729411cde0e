/*
 * Opens SQLite database version 1 with a "painting" table keyed by item id and an "assets" table
 * keyed by name. init must run before any static method, because each one reaches the database
 * through the single stored helper. Every write goes through save, which updates the existing row
 * or inserts a new one and stamps update_time. The public static methods are synchronized on the
 * class, so reads and writes do not interleave.
 */
package com.oblenia.coloringbook.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite store: "painting" holds a row per picture, "assets" the prop counts. init opens
 * it at app start; the static forms below read and write it.
 */
public final class OilPaintDBHelper extends SQLiteOpenHelper {

    /**
     * Set only by init and used by every static method through db().
     */
    private static OilPaintDBHelper instance;

    private OilPaintDBHelper(Context context) {
        super(context, "oil_paint.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Inserted rows leave percent and loaded_data at 0 unless the write sets them.
        db.execSQL("CREATE TABLE painting (item_id TEXT PRIMARY KEY, state TEXT, filled_ids TEXT, pick_color TEXT,"
                + " sort_color TEXT, percent INTEGER DEFAULT 0, loaded_data INTEGER DEFAULT 0, save_path TEXT, update_time INTEGER)");
        db.execSQL("CREATE TABLE assets (name TEXT PRIMARY KEY, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Calling init again closes the old helper and replaces it. Opening the database here makes a
     * failure show up as false instead of at the first query.
     */
    public static synchronized boolean init(Context context) {
        try {
            if (instance != null) {
                instance.close();
            }
            // Uses the application context so the helper does not hold on to the caller's context.
            instance = new OilPaintDBHelper(context.getApplicationContext());
            instance.getWritableDatabase();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static SQLiteDatabase db() {
        return instance.getWritableDatabase();
    }

    /**
     * Saves the painting state ("inprogress" or "completed") with its filled ids, pick colour,
     * colour order and percent.
     */
    public static synchronized void updatePaintingItem(String state, String itemId, String filledIds, String pickColor, String sortColor, int percent) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("filled_ids", filledIds);
        values.put("pick_color", pickColor);
        values.put("sort_color", sortColor);
        values.put("percent", percent);
        save(itemId, values);
    }

    /**
     * Stores one number column of the row, e.g. "loaded_data" with the config version.
     */
    public static synchronized void updatePaintingItem(String field, String itemId, int value) {
        ContentValues values = new ContentValues();
        values.put(field, value);
        save(itemId, values);
    }

    /**
     * Records where the picture was last saved.
     */
    public static synchronized void updatePaintingItem(String itemId, String savePath) {
        ContentValues values = new ContentValues();
        values.put("save_path", savePath);
        save(itemId, values);
    }

    /**
     * Performs an upsert: when no row has this item_id, the update touches 0 rows and the same
     * values are inserted with item_id added. Columns absent from values keep their current or
     * default contents. This method is not synchronized itself, but every caller is.
     */
    private static void save(String itemId, ContentValues values) {
        values.put("update_time", System.currentTimeMillis());
        SQLiteDatabase db = db();
        if (db.update("painting", values, "item_id = ?", new String[]{itemId}) == 0) {
            values.put("item_id", itemId);
            db.insert("painting", null, values);
        }
    }

    public static synchronized PaintingStatusItem queryPaintingItem(String itemId) {
        try (Cursor cursor = db().rawQuery("SELECT state, filled_ids, pick_color, sort_color, percent FROM painting WHERE item_id = ?", new String[]{itemId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // State may come back null, while the three text columns read back as "" when null.
            return new PaintingStatusItem(cursor.getString(0), text(cursor, 1), text(cursor, 2), text(cursor, 3), cursor.getInt(4));
        }
    }

    /**
     * Returns the row only when its state matches. Asking for "completed" on an "inprogress" row
     * gives null, and so does a null stored state.
     */
    public static synchronized PaintingStatusItem queryPaintingItem(String state, String itemId) {
        PaintingStatusItem item = queryPaintingItem(itemId);
        return item != null && state.equals(item.getState()) ? item : null;
    }

    private static String text(Cursor cursor, int column) {
        String value = cursor.getString(column);
        return value == null ? "" : value;
    }

    public static synchronized void deletePaintingItem(String itemId) {
        db().delete("painting", "item_id = ?", new String[]{itemId});
    }
}
