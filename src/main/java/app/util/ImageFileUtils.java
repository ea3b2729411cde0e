/*
 * Reads and writes the app's settings in the private SharedPreferences file paint_settings,
 * fetched again from the Context on every call. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background. A read right after a write therefore sees
 * the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ImageFileUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("paint_settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns whatever type is stored, or def when the key is absent. Note the order: def comes
     * before key here and in getInt, unlike getString.
     */
    public static Object getValue(Context context, Object def, String key) {
        Object value = getPreferences(context).getAll().get(key);
        return value != null ? value : def;
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        // Throws ClassCastException if a non-boolean is stored under key.
        return getPreferences(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void markShown(Context context, String key) {
        // The flag stays true until it is written false again.
        putBoolean(context, key, true);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        // Returns def, which is null in the two-argument form, for a missing key.
        return getPreferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, int def, String key) {
        // Throws ClassCastException if a non-int is stored under key.
        return getPreferences(context).getInt(key, def);
    }

    public static void putInt(Context context, int value, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
