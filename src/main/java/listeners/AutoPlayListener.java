/*
 * Single no-argument callback, onFinish, for its caller to invoke.
 */
package listeners;

public interface AutoPlayListener {
    void onFinish();
}
