/*
 * Runnable that dismisses a LoadingDialog; LoadingDialog.show posts it to close the dialog once
 * its progress animation has run.
 */
package app.dialog;

public final class DismissRunnable implements Runnable {
    public final LoadingDialog dialog;

    public DismissRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
