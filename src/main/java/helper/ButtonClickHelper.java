/*
 * Binds a click on the button to the callback's onDismiss, replacing any earlier click listener.
 */
package helper;

import android.view.View;

public final class ButtonClickHelper {

    public interface ClickCallback {
        void onDismiss();
    }

    public final void bind(View button, ClickCallback callback) {
        button.setOnClickListener(v -> callback.onDismiss());
    }
}
