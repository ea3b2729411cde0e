/*
 * A dialog built from dialog_exchange, whose text offers a hint when hintMode is true and a bucket
 * otherwise. The watch button builds a c_2 around this dialog and calls its onAction; the close
 * button only dismisses. Nothing in this class shows an ad, grants a reward or calls placement.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblenia.coloringbook.R;

import app.util.AdManager;

/**
 * Offers a hint (hintMode) or a bucket for watching an ad; placement receives the ad's result.
 */
public final class AdDialog extends Dialog {
    public final Activity activity;
    public final boolean hintMode;
    public final AdManager.WatermarkCallback placement;

    public AdDialog(Activity activity, boolean hintMode, AdManager.WatermarkCallback placement) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.activity = activity;
        this.hintMode = hintMode;
        this.placement = placement;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange);
        ((TextView) findViewById(R.id.exchange_text)).setText(hintMode ? R.string.exchange_hint : R.string.exchange_bucket);
        findViewById(R.id.exchange_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new c_2 is built on every tap, each wrapping this same dialog.
                new com.applovin.exoplayer2.e.b.c_2(AdDialog.this).onAction();
            }
        });
        findViewById(R.id.exchange_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here skips the ad, and placement is not called.
                dismiss();
            }
        });
    }
}
