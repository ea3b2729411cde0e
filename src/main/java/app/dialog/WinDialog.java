/*
 * Plays a win animation and then opens CompletedActivity, driven by messages to one handler.
 * onCreate posts message 2, which starts the Lottie animation with a WinAnimationListener, or
 * posts message 3 if that throws. Message 3 flips the stored "sp:win:ad" flag and then either
 * shows a "finish" interstitial, whose AdFinishCallback calls openCompleted, or calls
 * openCompleted at once. openCompleted posts message 1, which clears the queue and dismisses the
 * dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.util.AdManager;
import app.util.ImageFileUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.oblenia.coloringbook.CompletedActivity;
import com.oblenia.coloringbook.R;

public final class WinDialog extends Dialog {
    /**
     * itemId, category and flag are only forwarded as extras to CompletedActivity.
     */
    public final String category;
    public final String itemId;
    public final String flag;
    public final Activity activity;
    public WinDialog(@NonNull Activity activity, String itemId, String category, String flag) {
        super(activity, R.style.NoBackgroundDialog);
        this.activity = activity;
        this.category = category;
        this.itemId = itemId;
        this.flag = flag;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        // The flag is read before it is flipped, so an ad is allowed only if it
                        // was true. Every pass flips it, so stored false means no ad now and true
                        // is stored, and the next pass may show one.
                        Object adFallBack = ImageFileUtils.getValue(activity, Boolean.FALSE, "sp:win:ad");
                        boolean canShowAd;
                        if (adFallBack instanceof Boolean) {
                            canShowAd = ((Boolean) adFallBack).booleanValue();
                        } else {
                            canShowAd = false;
                        }

                            Object value = ImageFileUtils.getValue(activity, Boolean.FALSE, "sp:win:ad");
                            boolean stateValue;
                            if (value instanceof Boolean) {
                                stateValue = ((Boolean) value).booleanValue();
                            } else {
                                stateValue = false;
                            }

                            // newState is a Boolean, so of the branches below only putBoolean
                            // runs.
                            Boolean newState = !stateValue;
                            String simpleName = newState.getClass().getSimpleName();
                            SharedPreferences.Editor editor = ImageFileUtils.getPreferences(activity).edit();
                            if ("String".equals(simpleName)) {
                                editor.putString("sp:win:ad", (String) (Object) newState);
                            } else if ("Integer".equals(simpleName)) {
                                editor.putInt("sp:win:ad", (Integer) (Object) newState);
                            } else if ("Boolean".equals(simpleName)) {
                                editor.putBoolean("sp:win:ad", newState);
                            } else if ("Float".equals(simpleName)) {
                                editor.putFloat("sp:win:ad", (Float) (Object) newState);
                            } else if ("Long".equals(simpleName)) {
                                editor.putLong("sp:win:ad", (Long) (Object) newState);
                            }

                            // commit writes synchronously, so the flipped flag is stored before
                            // the ad or the next screen starts.
                            editor.commit();

                        // Both the AdManager check for "finish" and the stored flag must allow the
                        // ad; otherwise the completed screen opens without one.
                        if (AdManager.canShowAd(getContext(), "finish") && canShowAd) {
                            AdManager.showInterstitial(activity, "finish", new AdFinishCallback(WinDialog.this));
                        } else {
                            openCompleted();
                        }
                    }
                } else {
                    try {
                        LottieAnimationView animationView = findViewById(R.id.win_animation);
                        animationView.addAnimatorListener(new WinAnimationListener(WinDialog.this));
                        animationView.playAnimation();
                    } catch (Exception e) {
                        // If the animation view can't be found or played, the flow jumps to
                        // message 3 so the completed screen still opens.
                        handler.sendEmptyMessageDelayed(3, 20L);
                    }
                }
            } else {
                // Clearing all pending messages first keeps a late message from running after the
                // dialog is dismissed.
                handler.removeCallbacksAndMessages(null);
                dismiss();
            }

        }
    };

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final void openCompleted() {
        try {
            // Message 1 is posted before the activity starts, so the dialog closes about 200 ms
            // later even if startActivityForResult throws.
            handler.sendEmptyMessageDelayed(1, 200L);
            Intent intent = new Intent(activity, CompletedActivity.class);
            intent.putExtra("itemId", itemId);
            intent.putExtra("K_CATEGORY", category);
            intent.putExtra("g_flag", flag);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_win);

        try {
            setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because it sits in finally, message 2 is posted after 100 ms whether or not
            // setCancelable throws.
            handler.sendEmptyMessageDelayed(2, 100L);
        }

    }
}
