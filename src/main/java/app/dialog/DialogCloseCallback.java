/*
 * A ButtonClickHelper callback that dismisses the ConfirmDialog2 it was built with.
 */
package app.dialog;

import helper.ButtonClickHelper;

public final class DialogCloseCallback implements ButtonClickHelper.ClickCallback {
    public final ConfirmDialog2 dialog;
    public DialogCloseCallback(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onDismiss() {
        dialog.dismiss();
    }
}
