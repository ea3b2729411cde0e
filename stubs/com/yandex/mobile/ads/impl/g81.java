// Stand-in for Yandex's mobile ads impl class, under its shrunk name.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class g81 {
    public static void a(g81 loader, Context context, ig request, on listener) { }
}
