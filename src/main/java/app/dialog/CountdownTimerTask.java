/*
 * Counts down for a LoadingImageDialog, showing and decrementing its countdown once a second. As
 * soon as AdManager reports "list_unlock_1" enabled, it marks the ad loaded, calls onAdLoadSuccess
 * and closes the dialog; at the end it reports success or failure from that same check.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.util.AdManager;

public final class CountdownTimerTask extends CountDownTimer {
    public final LoadingImageDialog owner;
    public final TextView label;
    public final String unlockKey;

    public CountdownTimerTask(LoadingImageDialog owner, long timeInMillis, TextView textView) {
        super(timeInMillis, 1000L);
        this.owner = owner;
        label = textView;
        unlockKey = "list_unlock_1";
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stops at zero, so starting from 5 the label reads 5, 4, 3, 2, 1 and never goes negative.
        if (owner.countdown != 0) {
            label.setText(String.valueOf(owner.countdown));
            owner.countdown -= 1;
        }
        if (owner.callback != null && AdManager.isEnabled(unlockKey)) {
            // adLoaded is set before dismiss so LoadingImageDialog.dismiss does not also call
            // onCancel.
            owner.adLoaded = true;
            owner.callback.onAdLoadSuccess();
            owner.dismiss();
        }
    }

    @Override
    public final void onFinish() {
        if (owner.callback != null) {
            if (AdManager.isEnabled(unlockKey)) {
                owner.adLoaded = true;
                owner.callback.onAdLoadSuccess();
            } else {
                owner.callback.onAdFailed();
            }
        }
        owner.dismiss();
    }
}
