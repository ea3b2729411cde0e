/*
 * Plays the reward animation for a prop grant posted by addPropsAnimation. The bitmap for layer
 * image_0 is chosen by count, then the view is added to hint1Layout for type 1 or hint2Layout
 * otherwise and played, and PropsAnimatorListener grants the count when it ends. Without a
 * container the count is granted at once. If the bitmap fails to load, nothing is granted.
 */
package com.oblenia.coloringbook;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import app.util.AppUtils;

public final class PropsRunnable implements Runnable {
    public final GameActivity activity;
    public final int count;
    public final LottieAnimationView view;
    public final int type;

    public PropsRunnable(GameActivity activity, int number, LottieAnimationView view, int type) {
        this.activity = activity;
        this.count = number;
        this.view = view;
        this.type = type;
    }

    @Override
    public final void run() {
        Exception e;
        try {
            // Counts 1, 3 and 6 each have their own image; any other count, e.g. 2, uses
            // img_add_two.png.
            view.updateBitmap("image_0", count == 1
                    ? AppUtils.loadAssetBitmap(activity.getApplicationContext(), "images/img_add_one.png")
                    : (count == 3
                    ? AppUtils.loadAssetBitmap(activity.getApplicationContext(), "images/img_add_three.png")
                    : (count == 6
                            ? AppUtils.loadAssetBitmap(activity.getApplicationContext(), "images/p6.png")
                            : AppUtils.loadAssetBitmap(activity.getApplicationContext(), "images/img_add_two.png"))));
        } catch (Exception ex) {
            e = ex;
            e.printStackTrace();
            return;
        }

        LinearLayout layout;
        try {
            layout = type == 1 ? activity.findViewById(R.id.hint1Layout) : activity.findViewById(R.id.hint2Layout);
            // The listener is attached first; it fires only when playAnimation runs, which happens
            // only when a container is found.
            view.addAnimatorListener(new PropsAnimatorListener(this, layout));
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
                layout.addView(view);
                view.playAnimation();
                return;
            }

            // No container: the grant happens at once for types 1 and 2, and any other type grants
            // nothing.
            if (type == 1) {
                activity.mFindMskTextView.setText(String.valueOf(UserAssetsBox.updateHint(count)));
                return;
            }

            if (type == 2) {
                activity.tvBucketLabel.setText(String.valueOf(UserAssetsBox.updateBucket(count)));
            }

            return;
        } catch (Exception ex) {
            e = ex;
        }

        e.printStackTrace();
    }
}
