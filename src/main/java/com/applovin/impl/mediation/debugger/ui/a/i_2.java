package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

import com.oblenia.coloringbook.SettingActivity;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import app.util.ImageFileUtils;

import app.dialog.RateAppDialog;

/**
 * Click listener whose handler is chosen by {@code type}.
 */
public final class i_2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 takes the default case, so
     * target must then be an OverflowMenuWrapper.
     */
    public final int type;
    public final Object target;

    /**
     * Arguments arrive as (target, type), the reverse of the field order.
     */
    public i_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                e_2.b((e_2) target, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                return;
            case 2:
                SettingActivity activity = (SettingActivity) target;
                // The stored rated flag is reset to false before the dialog is shown.
                ImageFileUtils.putBoolean(activity, "p_is_rated_us", false);
                new RateAppDialog(activity).show();
                return;
            default:
                OverflowMenuWrapper.a((OverflowMenuWrapper) target, view);
                return;
        }
    }
}
