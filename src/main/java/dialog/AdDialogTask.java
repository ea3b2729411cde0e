/*
 * A Runnable that dismisses the wrapped AdDialog, so the dismissal can be scheduled as a task.
 */
package dialog;

public final class AdDialogTask implements Runnable {
    public final AdDialog dialog;

    public AdDialogTask(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
