// Stand-in for AppLovin's SDK mediation debugger screen e_2, under its shrunk name.
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

public class e_2 {
    public static void a(e_2 screen, View view) { }

    public static void b(e_2 screen, View view) { }
}
