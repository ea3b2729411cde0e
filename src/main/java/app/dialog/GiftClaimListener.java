/*
 * Runs after a gift from DailyGiftDialog is claimed and compares the two stored claim days with
 * j_2.H(). Only when both match does it notify the daily dialog's listener and dismiss the dialog.
 */
package app.dialog;

import app.util.ImageFileUtils;
import com.facebook.share.internal.j_2;
import listener.ResultListener;

public final class GiftClaimListener implements ResultListener {
    public final DailyGiftDialog dialog;
    public GiftClaimListener(DailyGiftDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onGiftResult(int requestCode, boolean multiplier) {
        // Close the dialog once both the free and the double reward were claimed today
        String freeClaimDay = ImageFileUtils.getString(dialog.activity, "sp:daily:gift:f");
        boolean claimedFree = (freeClaimDay == null) ? false : j_2.H().equals(freeClaimDay);
        // A null or different stored day counts as unclaimed, so the double-reward day is checked
        // only after the free day matched.
        boolean pending = !claimedFree;
        if (claimedFree) {
            String doubleClaimDay = ImageFileUtils.getString(dialog.activity, "sp:daily:gift:d");
            boolean claimedDouble = (doubleClaimDay == null) ? false : j_2.H().equals(doubleClaimDay);
            pending = !claimedDouble;
        }

        if (!pending) {
            if (dialog.resultListener != null) {
                dialog.resultListener.onGiftResult(1, false);
            }
            dialog.dismiss();
        }
    }
}
