/*
 * Finds where a picture id appears. getFlagId gives the position of the first category, other than
 * "All", that lists the id. getCategory gives that category's name, or "Daily" if only a DailyData
 * month lists it, or "Explorer" otherwise. Both rescan the lists on every call and compare ids
 * without regard to case. isNetworkAvailable reaches the Application through reflection, so it
 * needs no Context argument.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.CommonData;
import com.oblenia.coloringbook.item.DailyData;

import java.util.List;

public final class NetworkStateChecker {

    public static int sdkInt;

    public static int versionCode;

    public static int dimenSize;

    public static boolean isTablet;

    public static boolean enabled;

    // Position of the first category (other than "All") that lists the item, -1 if none does.
    private static int findCategory(String itemId) {
        List<CategoryData.Category> categories = CategoryData.Instance().getCategories();
        for (int i = 0; i < categories.size(); i++) {
            // A category named "All" in any case is never reported, even when it is the only one
            // that lists the id.
            if ("All".equalsIgnoreCase(categories.get(i).getName())) continue;
            for (CommonData data : categories.get(i).getDatas()) {
                // A null itemId argument never matches, but a null id on a listed item would throw
                // here.
                if (data.getItemId().equalsIgnoreCase(itemId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String getFlagId(String itemId) {
        int index = findCategory(itemId);
        // The position as text, e.g. "2", or null when no category matches.
        return index < 0 ? null : String.valueOf(index);
    }

    public static String getCategory(String itemId) {
        int index = findCategory(itemId);
        if (index >= 0) {
            return CategoryData.Instance().getCategories().get(index).getName();
        }
        // Reached only when no category matched, so a picture listed in both a category and a
        // month reports the category.
        for (DailyData.Months months : DailyData.Instance().getMonths()) {
            for (CommonData data : months.getDatas()) {
                if (data.getItemId().equalsIgnoreCase(itemId)) {
                    return "Daily";
                }
            }
        }
        return "Explorer";
    }

    public static boolean isNetworkAvailable() {
        try {
            // Any failure, including a null context or a null manager, falls into the catch below
            // and returns false.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null means no active network, which counts as offline.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
