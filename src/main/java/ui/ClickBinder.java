/*
 * Sets a click listener that calls the callback's a() on every click, replacing any earlier
 * listener.
 */
package ui;

import android.view.View;

import app.callbacks.Notifier;

public final class ClickBinder {
    public final void bind(View view, final Notifier.Callback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.a();
            }
        });
    }
}
