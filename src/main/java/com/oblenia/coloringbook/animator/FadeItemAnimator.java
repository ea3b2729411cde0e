/*
 * Animates only removals in the palette strip. animateRemove queues each holder and returns true,
 * so runPendingAnimations is asked for. That method then fades each queued view's alpha from 1 to
 * 0 over the remove duration, 250 ms. When a fade ends, the alpha is put back and the removal is
 * dispatched as finished. endAnimations ends queued and running fades at once, and isRunning stays
 * true while either list has entries.
 */
package com.oblenia.coloringbook.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Fades a removed palette item out before the strip drops it. */
public final class FadeItemAnimator extends RecyclerView.ItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<ValueAnimator> running = new ArrayList<>();

    public FadeItemAnimator() {
        setRemoveDuration(250L);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (final RecyclerView.ViewHolder holder : pendingRemovals) {
            final View view = holder.itemView;
            final ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
            fade.setDuration(getRemoveDuration());
            fade.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));
            fade.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    running.remove(fade);
                    // Alpha goes back to 1 so the holder shows fully opaque when the strip reuses
                    // it.
                    view.setAlpha(1f);
                    dispatchRemoveFinished(holder);
                }
            });
            running.add(fade);
            fade.start();
        }
        pendingRemovals.clear();
    }

    @Override
    public void endAnimations() {
        // Queued removals that never started are reported finished without a fade.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            dispatchRemoveFinished(holder);
        }
        pendingRemovals.clear();
        // Iterates over a copy, because end() runs the end listener, which removes the fade from
        // running.
        for (ValueAnimator fade : new ArrayList<>(running)) {
            fade.end();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !running.isEmpty();
    }
}
