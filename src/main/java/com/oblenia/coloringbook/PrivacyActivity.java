package com.oblenia.coloringbook;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialog.PrivacyDialog;

/**
 * Shows the bundled privacy page in PrivacyDialog and closes with it.
 */
public final class PrivacyActivity extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
