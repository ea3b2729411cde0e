package androidx.core.widget;

import com.oblenia.coloringbook.GameActivity;

/** Runnable by type; 20: the game screen's banner task. */
public final class b_2 implements Runnable {
    public final Object c;
    public final int b;

    public b_2(Object target, int type) {
        this.c = target;
        this.b = type;
    }

    @Override
    public final void run() {
        GameActivity.callBannerAdTask((GameActivity) c);
    }
}
