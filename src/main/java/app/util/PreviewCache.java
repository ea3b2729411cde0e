/*
 * Stores painting text files and cached drawing data. load prefers a copy in files/items and falls
 * back to the bundled asset of the same name, and save writes to that folder. openCachedStream
 * keeps read bytes in a class-locked map until clear drops entries by path prefix. cache copies a
 * file to the export share path.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

public final class PreviewCache {

    // Bytes of the drawing data files read so far, keyed by path, then key and item.
    private static final HashMap<String, byte[]> streams = new HashMap<>();

    public static String getCacheDirectory(Context context) {
        // Created on every call so callers can write into it at once.
        File dir = new File(context.getFilesDir(), "items");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String load(Context context, String fileName) {
        File file = new File(getCacheDirectory(context), fileName);
        // A saved copy wins over the asset; if neither opens, or reading fails, the result is
        // null.
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(fileName)) {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(Context context, String fileName, String text) throws Exception {
        // Overwrites any earlier copy, and errors reach the caller.
        try (OutputStream out = new FileOutputStream(new File(getCacheDirectory(context), fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String readText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns "" rather than null, so callers parse empty text instead of handling null.
            return "";
        }
    }

    public static synchronized ByteArrayInputStream openCachedStream(Context context, String key, String itemId, String path) {
        // For path "/f/items/7", key "k" and item "7", the key is "/f/items/7|k|7". With the path
        // first, clear can match entries by path.
        String cacheKey = path + "|" + key + "|" + itemId;
        byte[] data = streams.get(cacheKey);
        if (data == null) {
            try (InputStream in = new FileInputStream(path)) {
                data = readBytes(in);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read is not cached, so the next call tries the file again.
                return null;
            }
            streams.put(cacheKey, data);
        }
        // Each call gets its own stream over the shared array, with its own read position.
        return new ByteArrayInputStream(data);
    }

    public static synchronized void clear(String path) {
        Iterator<String> keys = streams.keySet().iterator();
        while (keys.hasNext()) {
            // Every key starting with the given text goes, including keys for longer paths that
            // share that start.
            if (keys.next().startsWith(path)) {
                // Removing through the iterator avoids a ConcurrentModificationException.
                keys.remove();
            }
        }
    }

    public static void cache(Context context, String sourcePath, String itemId) throws Exception {
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(PaintingFileStore.getPicPath(itemId))) {
            out.write(readBytes(in));
        }
    }

    private static byte[] readBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads 8 KB at a time until read reports end of stream with -1.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
