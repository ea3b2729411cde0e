/*
 * On click, closes its PromoDialog through PromoDialog.dismissDialog.
 */
package app.dialog;

import android.view.View;

public final class PromoDismissClickListener implements View.OnClickListener {
    public final PromoDialog dialog;
    public PromoDismissClickListener(PromoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) { PromoDialog.dismissDialog(dialog); }
}
