// Stand-in for AppLovin's SDK image utilities, under their shrunk name.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public final class l_2 {
    public static void e(Uri uri, ImageView imageView) { }
}
