/*
 * Routes the app's ads to YandexAdManager under three fixed unit ids, whatever placement is asked
 * for. It keeps per-placement on/off flags only in memory, so they reset when the process
 * restarts.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.lemon.is.md.yandex.YandexAdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad calls by placement. An interstitial reports 1 to its AdCallback once closed. A
 * rewarded ad reports to its WatermarkCallback (2, 0) when shown, then (1, reward count) when
 * closed; a count of 0 means it was closed without the reward.
 */
public final class AdManager {
    public static final String bannerUnitId = "demo-banner-yandex";
    private static final String interstitialUnitId = "demo-interstitial-yandex";
    private static final String rewardedUnitId = "demo-rewarded-yandex";
    /**
     * Not synchronized; a placement never set reads as off.
     */
    private static final Map<String, Boolean> flags = new HashMap<>();

    public interface AdCallback {
        void onResult(int result);
    }

    public interface WatermarkCallback {
        void onReward(int state, int rewardCount, String placement);
    }

    /**
     * A missing flag and an explicit false both read as off.
     */
    public static boolean isEnabled(String placement) {
        Boolean flag = flags.get(placement);
        return flag != null && flag;
    }

    public static void setFlag(int type, Context context, String placement, boolean enabled) {
        // A later call for the same placement replaces the earlier value.
        flags.put(placement, enabled);
    }

    public static boolean canShowAd(Context context, String placement) {
        // Readiness depends only on the interstitial unit's load state; context and placement do
        // not change the answer.
        return YandexAdManager.isLoaded(interstitialUnitId);
    }

    public static boolean isAdReady(String placement) {
        // Likewise, only the rewarded unit's load state counts.
        return YandexAdManager.isLoaded(rewardedUnitId);
    }

    public static void showInterstitial(Activity activity, String placement, final AdCallback callback) {
        // false asks for a non-rewarded show, so this listener's onRewarded is not expected to add
        // anything.
        YandexAdManager.show(activity, interstitialUnitId, false, new YandexAdManager.AdListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onRewarded(int amount) {
            }

            @Override
            public void onAdDismissed() {
                // The callback may be null here, unlike in showAd.
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        });
    }

    public static void showAd(Activity activity, final WatermarkCallback callback, final String placement) {
        YandexAdManager.show(activity, rewardedUnitId, true, new YandexAdManager.AdListener() {
            // A fresh listener per show, so counts never carry over from an earlier ad.
            private int rewardCount;

            @Override
            public void onAdShown() {
                callback.onReward(2, 0, placement);
            }

            @Override
            public void onRewarded(int amount) {
                // Amounts add up; two grants of 1 before close report 2.
                rewardCount += amount;
            }

            @Override
            public void onAdDismissed() {
                // Reported on close even without a reward, with count 0, so callers must check the
                // count.
                callback.onReward(1, rewardCount, placement);
            }
        });
    }
}
