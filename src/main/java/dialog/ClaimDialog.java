/*
 * The dialog closes only through claim, because it cannot be cancelled. The claim button credits
 * one hint at once. The double button checks the "claim" ad placement and shows a toast if the ad
 * is not ready. Otherwise it claims only when the ad callback reports state 1. claim writes hints
 * to UserAssetsBox, dismisses, and then tells the listener.
 */
package dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import app.dialog.BaseDialog;
import app.util.AdManager;

/**
 * The reward after a finished picture: claim 1 hint (type 1), or 2 through a rewarded ad
 * (type 2; without the reward the 1 hint is still given). Tells listener as it closes.
 */
public final class ClaimDialog extends BaseDialog implements View.OnClickListener {
    public interface ClaimListener {
        void onClaim(int type, boolean isSuccess);
    }

    public final Activity activity;
    public ClaimListener listener;

    public ClaimDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_claim);
        setCancelable(false);
        findViewById(R.id.reward_claim).setOnClickListener(this);
        findViewById(R.id.claim_double).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Any view other than the double button gives a single hint.
        if (view.getId() != R.id.claim_double) {
            claim(1, true);
        } else if (AdManager.isAdReady("claim")) {
            AdManager.showAd(activity, (state, rewardCount, placement) -> {
                // Any other state credits nothing and leaves the dialog open, so the player can
                // tap again.
                if (state == 1) {
                    claim(2, rewardCount > 0);
                }
            }, "claim");
        } else {
            Toast.makeText(activity, R.string.ad_loading_tips, Toast.LENGTH_SHORT).show();
        }
    }

    private void claim(int type, boolean isSuccess) {
        // Type 2 with a reward adds 2, type 2 without one adds 1, and type 1 adds 1.
        UserAssetsBox.updateHint(isSuccess ? type : 1);
        dismiss();
        // The listener is optional. It is called after dismiss, with the requested type even when
        // only one hint was added.
        if (listener != null) {
            listener.onClaim(type, isSuccess);
        }
    }
}
