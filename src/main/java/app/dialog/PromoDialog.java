/*
 * A promo dialog that can't be cancelled, holding a "|"-separated linkData string. Its close
 * button dismisses it through PromoDismissClickListener. Its play button hands it to
 * LinkClickListener, which uses its context, linkData and WebView.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.oblenia.coloringbook.R;

/**
 * 广告
 */
public final class PromoDialog extends BaseDialog {
    public final String linkData;
    /**
     * LinkClickListener uses this context to reach the package manager and start activities.
     */
    public final Context context;
    public View closeButton;
    public WebView webView;
    public LinearLayout linkButton;
    public PromoDialog(Context context, String linkData) {
        super(context);
        this.linkData = linkData;
        this.context = context;
    }

    public static void dismissDialog(PromoDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_player);
        // Because the dialog can't be cancelled, back presses and outside touches leave it open;
        // only the buttons or the delayed close end it.
        setCancelable(false);
        closeButton = this.findViewById(R.id.close_btn);
        webView = this.findViewById(R.id.web_view);
        linkButton = this.findViewById(R.id.play_btn);
        this.closeButton.setOnClickListener(new PromoDismissClickListener(this));
        this.linkButton.setOnClickListener(new LinkClickListener(this));
    }

    @Override
    public final void show() {
        super.show();
    }
}
