// Stand-in for AppLovin's SDK listener helpers, under their shrunk name.
package com.applovin.impl.sdk.utils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinPostbackListener;

public final class m_2 {
    public static void F(AppLovinAdDisplayListener listener, AppLovinAd ad) { }

    public static void H(AppLovinNativeAdEventListener listener, AppLovinNativeAd ad) { }

    public static void N(AppLovinPostbackListener listener, String url) { }

    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code) { }
}
