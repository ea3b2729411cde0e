// Stand-in for AppLovin's SDK mediation debugger test-mode screen, under its shrunk name.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 {
    public static void b(a_2 screen, View view) { }
}
