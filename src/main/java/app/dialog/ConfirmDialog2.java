/*
 * A cancelable dialog with no background. Its window is stretched to the full display width, and
 * its confirm button closes it through ButtonClickHelper and DialogCloseCallback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.oblenia.coloringbook.R;
import helper.ButtonClickHelper;

public final class ConfirmDialog2 extends Dialog {
    public final Activity activity;
    public ConfirmDialog2(@NonNull Activity activity) {
        super(activity, R.style.NoBackgroundDialog);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog2_confirm);
        setCancelable(true);
        // The width is changed after setContentView, on the created window's layout params; the
        // height stays as the style and layout give it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        WindowManager wm = (WindowManager)this.activity.getSystemService(Context.WINDOW_SERVICE);
        attributes.width = wm.getDefaultDisplay().getWidth();
        getWindow().setAttributes(attributes);
        new ButtonClickHelper().bind(findViewById(R.id.confirm_btn), new DialogCloseCallback(this));
    }
}
