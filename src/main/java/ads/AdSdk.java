package ads;

import android.content.Context;

import com.lemon.is.md.yandex.YandexAdManager;

public final class AdSdk {
    private static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }

    public final void initApplication(Context context) {
        YandexAdManager.initialize(context.getApplicationContext());
    }

    // The network starts at once in initApplication, so no start-up work is left to defer.
    public final void initApplicationDelay(Context context) {
    }
}
