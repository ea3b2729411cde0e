package androidx.core.widget;

import com.oblenia.coloringbook.GameActivity;

/** Runnable by type; 11: the game screen's interstitial task. */
public final class c_2 implements Runnable {
    public final Object c;
    public final int b;

    public c_2(Object target, int type) {
        this.c = target;
        this.b = type;
    }

    @Override
    public final void run() {
        GameActivity.callInterstitialAd((GameActivity) c);
    }
}
