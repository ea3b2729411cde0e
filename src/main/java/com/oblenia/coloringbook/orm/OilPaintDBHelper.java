package com.oblenia.coloringbook.orm;

import android.content.Context;
import android.util.AtomicFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's store, one JSON file of tables: "painting" holds a row per picture, "assets" the prop
 * counts. init opens it at app start; the static forms below read and write it.
 */
public final class OilPaintDBHelper {

    private static AtomicFile file;

    private static JSONObject tables;

    public static synchronized boolean init(Context context) {
        file = new AtomicFile(new File(context.getFilesDir(), "oil_paint_db.json"));
        tables = new JSONObject();
        try {
            if (file.getBaseFile().exists()) {
                JSONObject stored = JSON.parseObject(new String(file.readFully(), StandardCharsets.UTF_8));
                if (stored != null) {
                    tables = stored;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static synchronized JSONObject table(String name) {
        JSONObject table = tables.getJSONObject(name);
        if (table == null) {
            table = new JSONObject();
            tables.put(name, table);
        }
        return table;
    }

    static synchronized void commit() {
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            out.write(tables.toJSONString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                file.failWrite(out);
            }
        }
    }

    /**
     * Saves the painting state ("inprogress" or "completed") with its filled ids, pick colour,
     * colour order and percent.
     */
    public static synchronized void updatePaintingItem(String state, String itemId, String filledIds, String pickColor, String sortColor, int percent) {
        JSONObject row = row(itemId);
        row.put("state", state);
        row.put("filled_ids", filledIds);
        row.put("pick_color", pickColor);
        row.put("sort_color", sortColor);
        row.put("percent", percent);
        save(row);
    }

    /**
     * Stores one number field of the row, e.g. "loaded_data" with the config version.
     */
    public static synchronized void updatePaintingItem(String field, String itemId, int value) {
        JSONObject row = row(itemId);
        row.put(field, value);
        save(row);
    }

    /**
     * Records where the picture was last saved.
     */
    public static synchronized void updatePaintingItem(String itemId, String savePath) {
        JSONObject row = row(itemId);
        row.put("save_path", savePath);
        save(row);
    }

    private static JSONObject row(String itemId) {
        JSONObject painting = table("painting");
        JSONObject row = painting.getJSONObject(itemId);
        if (row == null) {
            row = new JSONObject();
            painting.put(itemId, row);
        }
        return row;
    }

    private static void save(JSONObject row) {
        row.put("update_time", System.currentTimeMillis());
        commit();
    }

    public static synchronized PaintingStatusItem queryPaintingItem(String itemId) {
        JSONObject row = table("painting").getJSONObject(itemId);
        if (row == null) {
            return null;
        }
        return new PaintingStatusItem(row.getString("state"), text(row, "filled_ids"), text(row, "pick_color"),
                text(row, "sort_color"), row.getIntValue("percent"));
    }

    public static synchronized PaintingStatusItem queryPaintingItem(String state, String itemId) {
        PaintingStatusItem item = queryPaintingItem(itemId);
        return item != null && state.equals(item.getState()) ? item : null;
    }

    private static String text(JSONObject row, String key) {
        String value = row.getString(key);
        return value == null ? "" : value;
    }

    public static synchronized void deletePaintingItem(String itemId) {
        if (table("painting").remove(itemId) != null) {
            commit();
        }
    }
}
