// Stand-in for Yandex Mobile Ads' BannerAdEventListener (the one event the stand-in banner sends).
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
    void onAdLoaded();
}
