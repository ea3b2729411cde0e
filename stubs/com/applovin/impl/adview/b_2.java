// Stand-in for AppLovin's SDK ad web view controller, under its shrunk name.
package com.applovin.impl.adview;

import android.webkit.WebView;

public class b_2 {
    public static void v(b_2 controller, WebView webView) { }
}
