// Stand-in for Vungle's SDK ad base class, under its shrunk name.
package com.vungle.ads;

import android.view.View;

public class i_2 {
    public static void d(i_2 ad, c1_2 error) { }

    public static void e(m_2 ad, View view) { }
}
