/*
 * Screen width in pixels, and a resource id found by name and type in the app's own package, which
 * is 0 when no such resource exists.
 */
package ui;

import android.content.Context;

public final class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
