// Stand-in for AppLovin's SDK AppLovinNativeAd.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAd {
}
