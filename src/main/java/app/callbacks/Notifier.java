/*
 * Declares Callback, a one-method hook that takes and returns nothing.
 */
package app.callbacks;

public final class Notifier {
    public interface Callback {
        void a();
    }
}
