/*
 * Catches and prints anything its Runnable throws, so no uncaught-exception handler runs.
 */
package util;

public final class SafeThread extends Thread {

    public SafeThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
