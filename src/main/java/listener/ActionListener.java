package listener;

import callback.DialogResultListener;

/** ExitDialog's listener: its own buttons call onAction, its ad callback onResult. */
public interface ActionListener extends DialogResultListener {
    void onAction(int action, boolean highValue);

    @Override
    default void onResult(int result, boolean highValue) {
        onAction(result, highValue);
    }
}
