// Stand-in for Yandex's mobile ads impl class, under its shrunk name.
package com.yandex.mobile.ads.impl;

import com.yandex.div.core.images.DivImageDownloadCallback;

public class ot {
    public static void d(kotlin.jvm.internal.Ref.ObjectRef<?> ref, ot loader, String url, DivImageDownloadCallback callback) { }
}
