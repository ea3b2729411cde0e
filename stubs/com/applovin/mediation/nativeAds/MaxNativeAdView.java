// Stand-in for AppLovin's SDK MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) { }
}
