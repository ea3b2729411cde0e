/*
 * Runs the rewarded ad for placement daily_gift. Only after the ad closes with a reward does it
 * credit double, store the double-claim stamp and log the event. It then hides the button and
 * opens the reward dialog.
 */
package app.dialog;

import android.view.View;

import app.util.AdManager;
import app.util.AppUtils;
import app.util.ImageFileUtils;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.sign.AssetsItem;

/**
 * The double claim: after a rewarded ad, credits twice the gift and marks today as claimed.
 */
public final class DoubleRewardClickListener implements View.OnClickListener {
    public final DailyGiftDialog dialog;
    public final AssetsItem item;

    public DoubleRewardClickListener(DailyGiftDialog dialog, AssetsItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        AdManager.showAd(dialog.activity, new AdManager.WatermarkCallback() {
            @Override
            public final void onReward(int state, int rewardCount, String placement) {
                // State 2 is the report made when the ad is shown. State 1 with a count of 0 is a
                // close without reward. Neither credits anything.
                if (state == 1 && rewardCount > 0) {
                    // For example, a gift of 5 coins credits 10, and the dialog shows X10.
                    int quantity = item.getQuantity() * 2;
                    DailyGiftDialog.credit(item.getType(), quantity);
                    ImageFileUtils.putString(dialog.activity, "sp:daily:gift:d", j_2.H());
                    AppUtils.logEvent(dialog.activity, "daily_gift_double");
                    // Hiding the button at once stops another ad and a second double credit.
                    view.setVisibility(View.INVISIBLE);
                    DailyGiftDialog.showGiftDialog(dialog, item.getType(), quantity);
                }
            }
        }, "daily_gift");
    }
}
