/*
 * Click handler that logs the "claim_finish_close" event against the DailyGiftDialog's activity
 * before dismissing that dialog.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;

public final class CloseClickListener implements View.OnClickListener {
    public final DailyGiftDialog dialog;

    public CloseClickListener(DailyGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.logEvent(dialog.activity, "claim_finish_close");

        dialog.dismiss();
    }
}
