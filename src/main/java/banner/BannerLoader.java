package banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.lemon.is.md.yandex.YandexBannerListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/**
 * Puts a sticky banner as wide as the screen into container.
 */
public final class BannerLoader {
    public Activity activity;
    public String adUnitId;
    public LinearLayout container;

    public final void load() {
        BannerAdView bannerAdView = new BannerAdView(activity);
        bannerAdView.setAdUnitId(adUnitId);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        bannerAdView.setAdSize(BannerAdSize.stickySize(activity,
                Math.round(displayMetrics.widthPixels / displayMetrics.density)));
        bannerAdView.setBannerAdEventListener(new YandexBannerListener());
        container.addView(bannerAdView);
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }
}
