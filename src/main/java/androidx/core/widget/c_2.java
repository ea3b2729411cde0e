/*
 * Runnable that, when run, passes the GameActivity held in target to its interstitial ad task.
 */
package androidx.core.widget;

import com.oblenia.coloringbook.GameActivity;

/** Runnable by type; 11: the game screen's interstitial task. */
public final class c_2 implements Runnable {
    public final Object target;
    public final int type;

    public c_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // target must be a GameActivity; anything else makes this cast throw ClassCastException.
        GameActivity.callInterstitialAd((GameActivity) target);
    }
}
