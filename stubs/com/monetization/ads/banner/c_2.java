// Stand-in for Yandex's monetization SDK banner controller, under its shrunk name.
package com.monetization.ads.banner;

import com.monetization.ads.common.AdImpressionData;

public class c_2 {
    public static void c(c_2 banner, AdImpressionData data) { }
}
