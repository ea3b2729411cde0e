/*
 * Reports loading progress as a percent, a failure message, or completion.
 */
package listener;

public interface LoadingCallback {
    void onProgress(int percent);

    void onFailed(String message);

    void onFinished();
}
