/*
 * When run, dismisses its PromoDialog; any delay comes from whoever posts it.
 */
package app.dialog;

/**
 * 2秒后关闭对话框
 */
public final class PromoDismissRunnable implements Runnable {
    public final PromoDialog dialog;
    public PromoDismissRunnable(PromoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void run() {dialog.dismiss();}
}
