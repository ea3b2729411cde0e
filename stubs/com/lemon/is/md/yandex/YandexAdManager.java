// Stand-in for the ad network's full-screen ad manager: every placement is ready; an ad shows at once and reports shown, its reward and closed.
package com.lemon.is.md.yandex;

import android.app.Activity;
import android.content.Context;

public final class YandexAdManager {
    public interface AdListener {
        void onAdShown();

        void onRewarded(int amount);

        void onAdDismissed();
    }

    public static void initialize(Context context) {
    }

    public static boolean isLoaded(String adUnitId) {
        return true;
    }

    public static void show(Activity activity, String adUnitId, boolean rewarded, AdListener listener) {
        listener.onAdShown();
        if (rewarded) {
            listener.onRewarded(1);
        }
        listener.onAdDismissed();
    }
}
