/*
 * Rate-us dialog with five stars. Tapping a star sets the rating, fills the stars up to it and
 * stores "1" under "sp:rate:us". Submit with a rating under 5 shows a toast; with 5 it opens the
 * store listing, first in the Play Store app and then on the web. Both paths, and the "bad rate"
 * text, close the dialog 200 ms later through TimerHandler, which also runs a short
 * self-rescheduling chain after opening. An endless pulse animation plays on the fifth star until
 * dismiss.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

import com.oblenia.coloringbook.R;

import app.util.ImageFileUtils;

public final class RateAppDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    /**
     * Maps star numbers 1 to 5 to their views, so setRating can decide each star by comparing its
     * key to the rating.
     */
    public final HashMap<Integer, ImageView> starViews = new HashMap<>();

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView rateText;
    public Button submitButton;
    /**
     * Stays 0 until a star is tapped, so submitting without a tap takes the under-5 path.
     */
    public int rating;
    /**
     * Holds every delayed message; dismiss clears them and drops the reference.
     */
    public RateAppDialog.TimerHandler handler;
    public AnimatorSet starAnimation;

    public RateAppDialog(Activity activity) {
        super(activity, R.style.ThemeDialogCustom);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        setCancelable(true);

        star1 = findViewById(R.id.i_star_1);
        star2 = findViewById(R.id.i_star_2);
        star3 = findViewById(R.id.i_star_3);
        star4 = findViewById(R.id.i_star_4);
        star5 = findViewById(R.id.i_star_5);

        starViews.put(1, star1);
        starViews.put(2, star2);
        starViews.put(3, star3);
        starViews.put(4, star4);
        starViews.put(5, star5);

        rateText = findViewById(R.id.tv_bad_rate);
        submitButton = findViewById(R.id.btn_pve);

        handler = new TimerHandler();
        // Starts the chain with message 1, arg1 = 1, one second after creation; TimerHandler shows
        // how it ends.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 1000);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        rateText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        final AnimatorSet set = new AnimatorSet();
        // 18 keyframes over 17 intervals, with 1.5 peaks at keyframes 1, 4 and 7, so three pulses
        // fill about the first 0.94 s of each 2 s cycle and the star rests for the remaining 1.06
        // s.
        ValueAnimator scaleX = ObjectAnimator.ofFloat(star5, "scaleX", 1.0F, 1.5F, 1.0F, 1.0F, 1.5F,
                1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(star5, "scaleY", 1.0F, 1.5F, 1.0F, 1.0F, 1.5F,
                1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);

        // The repeat is set on each animator because AnimatorSet has no repeat count of its own;
        // both run until starAnimation.cancel in dismiss.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        // AnimatorSet.setDuration applies to its children, so both scales share the 2000 ms cycle
        // and stay in step.
        set.setDuration(2000);
        set.play(scaleX).with(scaleY);
        set.start();
        starAnimation = set;
    }

    public final void setRating(int v) {
        rating = v;
        Iterator<Integer> iterator = starViews.keySet().iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            // Stars numbered at most v are filled, so v = 3 fills 1 to 3 and empties 4 and 5;
            // HashMap order does not matter because each star is decided on its own.
            if (integer <= v) {
                starViews.get(integer).setImageResource(R.drawable.ic_rate_24);
            } else {
                starViews.get(integer).setImageResource(R.drawable.ic_unrate_24);
            }
        }
        // The stored value is "1" whatever the rating, so it records that a star was tapped, not
        // which one.
        ImageFileUtils.putString(activity, "sp:rate:us", "1");
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Pending messages are dropped, including a queued dismiss and the counting chain, so none
        // runs after close.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // The star pulses repeat forever, so they are stopped with the dialog.
        starAnimation.cancel();
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.i_star_1) {
            setRating(1);
        } else if (id == R.id.i_star_2) {
            setRating(2);
        } else if (id == R.id.i_star_3) {
            setRating(3);
        } else if (id == R.id.i_star_4) {
            setRating(4);
        } else if (id == R.id.i_star_5) {
            setRating(5);
        } else if (id == R.id.tv_bad_rate) {
           // The close is deferred by 200 ms through the handler instead of happening at once.
           handler.sendEmptyMessageDelayed(0, 200);
        } else if (id == R.id.btn_pve) {
            // A rating under 5, including 0 when no star was tapped, only shows the toast before
            // closing.
            if (rating < 5) {
                Toast.makeText(activity, R.string.rate_5_star, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 200);
            } else {
                // The close is queued before launching the store, so it is already scheduled even
                // if startActivity throws.
                handler.sendEmptyMessageDelayed(0, 200);
                try {
                    Intent intent = buildMarketIntent("market://details");
                    // Restricting the intent to com.android.vending targets the Play Store app; if
                    // it is missing, startActivity throws ActivityNotFoundException and the web
                    // URL is opened instead.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    activity.startActivity(buildMarketIntent("https://play.google.com/store/apps/details"));
                }
            }
        }
    }

    public final Intent buildMarketIntent(String s) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", s, activity.getPackageName())));
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store page in a new task each time, and
        // NO_HISTORY keeps it off the history stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    /**
     * Handler for the dialog's delayed work: what 1 counts up the opening chain and what 0
     * dismisses.
     */
    public final class TimerHandler extends Handler {

        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            final int what = msg.what;
            final RateAppDialog owner = RateAppDialog.this;
            switch (what) {
                case 1:
                    final int pulseCount = msg.arg1;
                    // The chain handles arg1 = 1 at 1 s, then one message every 300 ms, and stops
                    // at arg1 = 6, about 1 s + 5 × 300 ms = 2.5 s after opening; these messages
                    // only reschedule themselves.
                    if (pulseCount > 5) {
                        removeMessages(1);
                        break;
                    }
                    Message repeatMsg = Message.obtain();
                    repeatMsg.what = 1;
                    repeatMsg.arg1 = pulseCount + 1;
                    owner.handler.sendMessageDelayed(repeatMsg, 300);
                    break;
                case 0:
                    // Falls through to default, which only breaks, so there is no further effect.
                    owner.dismiss();
                default:
                    break;
            }
        }
    }
}
