/*
 * Runnable that, when run, passes the GameActivity held in target to its banner ad task.
 */
package androidx.core.widget;

import com.oblenia.coloringbook.GameActivity;

/** Runnable by type; 20: the game screen's banner task. */
public final class b_2 implements Runnable {
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // target must be a GameActivity; anything else makes this cast throw ClassCastException.
        GameActivity.callBannerAdTask((GameActivity) target);
    }
}
