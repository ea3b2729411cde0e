/*
 * Confirmation dialog built on the dialog_confirm layout: onCreate finds its sure and cancel
 * buttons and attaches a handler to each through ClickBinder, and dismiss drops the button and
 * listener references after the window closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.applovin.exoplayer2.a.z_2;
import com.applovin.impl.privacy.a.m_2;
import com.oblenia.coloringbook.R;

import listener.ChoiceListener;
import ui.ClickBinder;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    public Button positiveButton;
    public Button negativeButton;
    public ChoiceListener listener;

    public static final int DEFAULT_VALUE = 0;

    public ConfirmDialog(Context context) {
        super(context, R.style.ThemeDialogCustom);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // These lookups only find the buttons because setContentView has already run; before it
        // findViewById returns null.
        positiveButton = findViewById(R.id.custom_dialog_button_sure);
        negativeButton = findViewById(R.id.custom_dialog_button_cancel);

        // Each button gets its own ClickBinder and a handler built from this dialog plus an
        // integer argument.
        new ClickBinder().bind(positiveButton, new m_2(this, 5));
        new ClickBinder().bind(negativeButton, new z_2(this, 9));
    }

    @Override
    public final void show() {
        super.show();
    }
    @Override
    public final void dismiss() {
        super.dismiss();
        // The references are cleared only after super.dismiss(), so code running during dismissal
        // can still reach them; afterwards they must be treated as null.
        positiveButton = null;
        negativeButton = null;
        listener = null;
    }
}
