// Stand-in for AppLovin's SDK AppLovinNativeAdEventListener.
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdEventListener {
}
