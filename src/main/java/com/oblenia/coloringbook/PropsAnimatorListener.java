/*
 * Completes a prop reward once its Lottie animation ends. The reward container is emptied and
 * hidden, the count is added to hints for type 1 or to buckets for type 2, and the label shows the
 * value the update returns. The animation view is then released. Errors are only printed; cancel,
 * repeat and start do nothing.
 */
package com.oblenia.coloringbook;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.oblenia.coloringbook.orm.UserAssetsBox;

public final class PropsAnimatorListener implements Animator.AnimatorListener {
    public final PropsRunnable runnable;
    public final LinearLayout layout;

    public PropsAnimatorListener(PropsRunnable runnable, LinearLayout layout) {
        this.runnable = runnable;
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PropsRunnable r = runnable;
        try {
            if (layout != null) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }

            if (r.type == 1) {
                r.activity.mFindMskTextView.setText(String.valueOf(UserAssetsBox.updateHint(r.count)));
            } else if (r.type == 2) {
                r.activity.tvBucketLabel.setText(String.valueOf(UserAssetsBox.updateBucket(r.count)));
            }

            // Dropping the drawable, the image delegate and the listeners lets the one-shot view
            // be released once it has left its container.
            r.view.setImageDrawable(null);
            r.view.setImageAssetDelegate(null);
            r.view.removeAllAnimatorListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
