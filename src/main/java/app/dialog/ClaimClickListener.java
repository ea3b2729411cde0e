/*
 * On click, credits the item's type and quantity through DailyGiftDialog and stores the free-claim
 * stamp. It then logs the event, hides the pressed button and opens the reward dialog with the
 * same amount.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;
import app.util.ImageFileUtils;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.sign.AssetsItem;

/**
 * The free claim: credits the gift once, marks today as claimed and shows what was won.
 */
public final class ClaimClickListener implements View.OnClickListener {
    public final DailyGiftDialog dialog;
    public final AssetsItem item;

    public ClaimClickListener(DailyGiftDialog dialog, AssetsItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DailyGiftDialog.credit(item.getType(), item.getQuantity());
        // The stamp from j_2.H() goes under the free-claim key, which is separate from the key the
        // double claim uses.
        ImageFileUtils.putString(dialog.activity, "sp:daily:gift:f", j_2.H());
        AppUtils.logEvent(dialog.activity, "daily_gift_claim");
        // Hiding the button at once stops a second tap from crediting the gift again.
        view.setVisibility(View.INVISIBLE);
        DailyGiftDialog.showGiftDialog(dialog, item.getType(), item.getQuantity());
    }
}
