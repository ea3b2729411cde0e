/*
 * One-method callback that receives a colour as a hex string.
 */
package listener;

public interface ColorFinishedCallback {
    void onColorFinished(String hexColor);
}
