package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the win dialog (message 3) when its animation has ended.
 */
public final class WinAnimationListener extends AnimatorListenerAdapter {
    public final WinDialog dialog;

    public WinAnimationListener(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        dialog.handler.sendEmptyMessage(3);
    }
}
