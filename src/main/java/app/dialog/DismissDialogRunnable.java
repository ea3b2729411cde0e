/*
 * Runnable that dismisses the given ConfirmDialog whenever it is run.
 */
package app.dialog;

public final class DismissDialogRunnable implements Runnable {
    public final ConfirmDialog dialog;

    public DismissDialogRunnable(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
