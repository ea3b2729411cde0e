/*
 * Full-screen dialog that shows an HTML page bundled in the app's assets in a WebView and closes
 * through a DismissClickListener on its dismiss button. Any exception while setting up the page or
 * the button is printed and swallowed, so the dialog still opens, possibly without the close
 * handler attached.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblenia.coloringbook.PrivacyActivity;
import com.oblenia.coloringbook.R;

public final class PrivacyDialog extends Dialog implements View.OnClickListener {
    public PrivacyDialog(PrivacyActivity activity) {
        super(activity, R.style.ThemeDialogCustom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        try  {
            WebView webView = findViewById(R.id.ult);
            webView.loadUrl("file:///android_asset/sites.google.com/index.html");
            findViewById(R.id.stn_dismiss).setOnClickListener(new DismissClickListener(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
