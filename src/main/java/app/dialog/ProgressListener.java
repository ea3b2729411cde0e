/*
 * Animator listener that copies each animated integer into the owning LoadingDialog's SeekBar, so
 * the ValueAnimator started in LoadingDialog.show drives the bar.
 */
package app.dialog;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDialog owner;

    public ProgressListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // progressBar stays null until onCreate has found it, so earlier updates are skipped.
        if (owner.progressBar != null) {
            // The cast holds because LoadingDialog animates with ValueAnimator.ofInt.
            Integer current = (Integer) animation.getAnimatedValue();

            owner.progressBar.setProgress(current);
        }
    }
}
