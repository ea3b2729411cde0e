// Stand-in for AppLovin's SDK MaxNativeAd.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
