package com.applovin.impl.privacy.a;

import com.oblenia.coloringbook.GameActivity;

import app.callbacks.Notifier;
import app.dialog.ConfirmDialog;
import listener.ChoiceListener;

/**
 * One callback object for several owners; b says which. 5: ConfirmDialog's confirm button.
 */
public final class m_2 implements Notifier.Callback {
    public final Object c;
    public final int b;

    public m_2(Object target, int type) {
        this.c = target;
        this.b = type;
    }

    /**
     * Closes the exit confirmation and leaves the game through exitGamePlayUI. The listener is read
     * first, since dismiss clears it.
     */
    @Override
    public final void a() {
        ConfirmDialog dialog = (ConfirmDialog) c;
        ChoiceListener listener = dialog.listener;
        dialog.dismiss();
        if (listener != null) {
            ((GameActivity.ExitDialogListener) listener).this$0.exitGamePlayUI();
        }
    }
}
