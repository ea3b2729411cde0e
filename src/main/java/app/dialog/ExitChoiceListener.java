/*
 * Ad callback for the exit dialog: a result of 1 closes the dialog and sends action 1 to its
 * listener, the same path taken when no ad is shown; other results are ignored.
 */
package app.dialog;

import listener.ActionListener;
import app.util.AdManager;

public final class ExitChoiceListener implements AdManager.AdCallback {
    public final ExitDialog dialog;

    public ExitChoiceListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int result) {
        if (result == 1) {
            dialog.dismiss();

            final ActionListener listener = dialog.listener;
            if (listener != null) {
                listener.onAction(1, false);
            }
        }
    }
}
