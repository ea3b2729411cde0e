/*
 * Feeds each animated value of a ValueAnimator into the view's animationProgress and invalidates
 * the view so it redraws; the animator must yield Float values or the cast throws.
 */
package app.paint;

import android.animation.ValueAnimator;

import com.oblenia.coloringbook.Views.ColorPickView;

public final class ColorPickAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPickView view;
    public ColorPickAnimatorListener(ColorPickView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.animationProgress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
