package app.dialog;

/**
 * 2秒后关闭对话框
 */
public final class DismissRunnable2 implements Runnable {
    public final PromoDialog dialog;
    public DismissRunnable2(PromoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void run() {dialog.dismiss();}
}
