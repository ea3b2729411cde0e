/*
 * Callback that receives a request code and a multiplier flag.
 */
package listener;

public interface ResultListener {
    void onGiftResult(int requestCode, boolean multiplier);
}
