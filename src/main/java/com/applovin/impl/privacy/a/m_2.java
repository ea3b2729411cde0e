package com.applovin.impl.privacy.a;

import android.os.Handler;

import com.oblenia.coloringbook.GameActivity;
import com.oblenia.coloringbook.Views.OPImageViewS;

import app.callbacks.Notifier;
import app.dialog.ConfirmDialog;
import app.paint.MyArtDialog;
import listener.ChoiceListener;

/**
 * One callback object for several owners; type says which. 5: ConfirmDialog's confirm button;
 * 4: MyArtDialog's preview load.
 */
public final class m_2 implements Notifier.Callback, OPImageViewS.LoadListener {
    public final Object target;
    public final int type;

    public m_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Closes the exit confirmation and leaves the game through exitGamePlayUI. The listener is read
     * first, since dismiss clears it.
     */
    @Override
    public final void a() {
        ConfirmDialog dialog = (ConfirmDialog) target;
        ChoiceListener listener = dialog.listener;
        dialog.dismiss();
        if (listener != null) {
            ((GameActivity.ExitDialogListener) listener).this$0.exitGamePlayUI();
        }
    }

    /**
     * An unreadable preview stream retries loadPreview; a shown one starts the replay (6002).
     */
    @Override
    public final void onResult(int result, String message) {
        MyArtDialog dialog = (MyArtDialog) target;
        Handler handler = dialog.handler;
        if (result == -1) {
            dialog.loadPreview();
        } else if (result == 1 && handler != null) {
            handler.sendEmptyMessage(6002);
        }
    }
}
