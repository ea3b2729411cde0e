/*
 * Initialises OilPaintDBHelper with the context and returns its result.
 */
package util;

import android.content.Context;

import com.oblenia.coloringbook.orm.OilPaintDBHelper;

public final class AppInitializer {

    public static boolean init(Context context) {
        return OilPaintDBHelper.init(context);
    }
}
