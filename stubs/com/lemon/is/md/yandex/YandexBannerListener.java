// Stand-in for the ad network's banner event listener: logs the banner's events.
package com.lemon.is.md.yandex;

import android.util.Log;

import com.yandex.mobile.ads.banner.BannerAdEventListener;

public final class YandexBannerListener implements BannerAdEventListener {
    @Override
    public void onAdLoaded() {
        Log.d("YandexBanner", "banner loaded");
    }
}
