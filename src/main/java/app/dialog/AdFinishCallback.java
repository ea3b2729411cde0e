/*
 * Listens for the interstitial result from WinDialog's win flow; only result code 1 logs a finish
 * event and opens the completed screen through the dialog.
 */
package app.dialog;

import app.util.AdManager;
import app.util.AppUtils;

public final class AdFinishCallback implements AdManager.AdCallback {
    public final WinDialog dialog;
    public AdFinishCallback(WinDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onResult(int requestCode) {
        if (requestCode == 1) {
            AppUtils.logEvent(dialog.activity, "ad_interstitial_finish");
            dialog.openCompleted();
        }
    }
}
