package app.dialog;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PromoDialog dialog;
    public DismissClickListener2(PromoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) { PromoDialog.dismissDialog(dialog); }
}
