/*
 * Shows the first credited item as an icon with an "X" count. It can be closed only with its claim
 * button, which dismisses it and then reports (1, false) to claimListener if one has been set.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.sign.AssetsItem;
import listener.ResultListener;

import java.util.ArrayList;

/**
 * Shows the reward just credited; its button closes it and tells claimListener.
 */
public final class GiftDialog extends BaseDialog implements View.OnClickListener {
    public final Activity activity;
    /**
     * Only element 0 is read, as an AssetsItem; an empty list makes onCreate throw
     * IndexOutOfBoundsException.
     */
    public final ArrayList items;
    /**
     * Set by the caller after construction; left null, closing just dismisses.
     */
    public ResultListener claimListener;

    public GiftDialog(Activity activity, ArrayList items) {
        super(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_gift_reward);
        // Back and outside taps are ignored, so the claim button is the only way out.
        setCancelable(false);
        AssetsItem item = (AssetsItem) items.get(0);
        TextView rewardText = findViewById(R.id.reward_text);
        // The icon sits above the text. Type 1 uses the head drawable, type 2 the coin drawable,
        // and every other type the wheel drawable.
        rewardText.setCompoundDrawablesWithIntrinsicBounds(0, item.getType() == 1 ? R.drawable.hin_daily_head
                : (item.getType() == 2 ? R.drawable.hin_daily_coi : R.drawable.hin_wheel_gei), 0, 0);
        // A quantity of 5 reads "X5".
        rewardText.setText(String.format("X%s", item.getQuantity()));
        findViewById(R.id.reward_claim).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener may open the next
        // screen without this one on top.
        dismiss();
        if (claimListener != null) {
            claimListener.onGiftResult(1, false);
        }
    }
}
