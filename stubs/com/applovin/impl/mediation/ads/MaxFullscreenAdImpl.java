// Stand-in for AppLovin's SDK MaxFullscreenAdImpl.
package com.applovin.impl.mediation.ads;

import android.app.Activity;

public class MaxFullscreenAdImpl {
    public static void a(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) { }
}
