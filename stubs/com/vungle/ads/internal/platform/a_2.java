// Stand-in for Vungle's SDK platform helper, under its shrunk name.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public static void b(a_2 platform, AppSetIdInfo info) { }
}
