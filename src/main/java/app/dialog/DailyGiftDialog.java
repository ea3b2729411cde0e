/*
 * Shows the daily gift and credits it. onCreate reads the streak record "df:day", which advanceDay
 * writes as "<day>_<stage>", and uses the stage to pick the reward. It shows the reward's icon,
 * name and quantity, then wires a free claim button and a double-reward frame. Each of these is
 * hidden once its own stored claim day equals j_2.H(). showGiftDialog opens a GiftDialog for one
 * item, and its GiftClaimListener closes this dialog once both claims are stored. credit adds the
 * amount to the user's assets.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.ImageFileUtils;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.UserAssetsBox;
import com.oblenia.coloringbook.sign.AssetsItem;
import listener.ResultListener;
import text.WatermarkNameUtils;

import java.util.ArrayList;

public final class DailyGiftDialog extends BaseDialog {
    public final Activity activity;
    /**
     * Holds the chosen reward at index 0 and a doubled copy at index 1; it is cleared and refilled
     * on every onCreate.
     */
    public final ArrayList items = new ArrayList();
    /**
     * GiftClaimListener calls this with (1, false) when both of the day's rewards are claimed; it
     * may stay null.
     */
    public ResultListener resultListener;
    public TextView claimButton;
    public FrameLayout doubleRewardFrame;

    public DailyGiftDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_gift);
        setCancelable(true);
        int rewardType;
        int rewardQuantity;
        items.clear();
        String dayRecord = ImageFileUtils.getString(activity,"df:day", "NONE");
        int stage = 1;
        if (!"NONE".equals(dayRecord)) {
            // The part after the underscore is the stage, so "X_2" gives stage 2; a missing record
            // reads as "NONE" and keeps stage 1.
            stage = Integer.parseInt(dayRecord.split("_")[1]);
        }

        // Stage 2 gives one of type 2 and stage 3 gives one of type 3; stage 1 or any other value
        // gives two of type 1.
        if (stage != 1) {
            if (stage == 2) {
                rewardQuantity = 1;
                rewardType = 2;
            } else if (stage == 3) {
                rewardQuantity = 1;
                rewardType = 3;
            } else {
                rewardQuantity = 2;
                rewardType = 1;
            }
        } else {
            rewardQuantity = 2;
            rewardType = 1;
        }

        ArrayList assetsItems = new ArrayList();
        AssetsItem item = new AssetsItem();
        item.setType(rewardType);
        item.setQuantity(rewardQuantity);

        // The copy has the same type and twice the quantity, so stage 1 yields 2 and 4 of type 1.
        AssetsItem doubledItem = new AssetsItem();
        doubledItem.setQuantity(item.getQuantity() * 2);
        doubledItem.setType(item.getType());
        assetsItems.add(item);
        assetsItems.add(doubledItem);

        items.addAll(assetsItems);
        claimButton = findViewById(R.id.ok_button);
        doubleRewardFrame = findViewById(R.id.camapign_frame);
        findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
        TextView quantityTextView = findViewById(R.id.quantity_text);
        // Only the first item drives the icon, the label and both click handlers.
        int type = ((AssetsItem) items.get(0)).getType();

        if (type == 1) {
            quantityTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hin_daily_head, 0, 0);
        } else if (type != 2) {
            quantityTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hin_wheel_gei, 0, 0);
        } else {
            quantityTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hin_daily_coi, 0, 0);
        }

        String rewardName = ((AssetsItem) items.get(0)).getType() == 1 ? activity.getString(R.string.chars) :
                (
                        ((AssetsItem) items.get(0)).getType() == 2 ? activity.getString(R.string.cachatsci) :
                                activity.getString(R.string.acgsuj)
                );

        // The pattern built by WatermarkNameUtils.concat is filled with the quantity, so for stage
        // 1 the text ends in " X2".
        quantityTextView.setText(String.format(WatermarkNameUtils.concat(rewardName, " X%s"), ((AssetsItem) items.get(0)).getQuantity()));
        String claimDay = ImageFileUtils.getString(activity, "sp:daily:gift:f");
        // A claim is open when no day is stored or the stored day differs from j_2.H().
        boolean unclaimed = claimDay == null ? true : !j_2.H().equals(claimDay);

        if (unclaimed) {
            claimButton.setOnClickListener(new ClaimClickListener(this, (AssetsItem) items.get(0)));
        } else {
            claimButton.setVisibility(View.INVISIBLE);
        }
        // The double reward keeps its own claim day, so it is enabled or hidden apart from the
        // free one.
        claimDay = ImageFileUtils.getString(activity, "sp:daily:gift:d");
        unclaimed = claimDay == null ? true : !j_2.H().equals(claimDay);
        if (unclaimed) {
            doubleRewardFrame.setOnClickListener(new DoubleRewardClickListener(this, (AssetsItem) items.get(0)));
        } else {
            doubleRewardFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * show reward dialog
     *
     * @param type 类型
     * @param quantity 数量
     */
    public static void showGiftDialog(DailyGiftDialog dailyGiftDialog,int type, int quantity) {
        // Wraps the type and quantity in a one-item list for GiftDialog; its listener checks both
        // claim days afterwards.
        ArrayList list = new ArrayList();
        AssetsItem item = new AssetsItem();
        item.setQuantity(quantity);
        item.setType(type);
        list.add(item);
        GiftDialog giftDialog = new GiftDialog(dailyGiftDialog.activity, list);
        giftDialog.claimListener = new GiftClaimListener(dailyGiftDialog);
        giftDialog.show();
    }

    // Type 1 gifts are hints; the other types are buckets, as PropsRunnable shows them.
    public static void credit(int type, int quantity) {
        if (type == 1) {
            UserAssetsBox.updateHint(quantity);
        } else {
            UserAssetsBox.updateBucket(quantity);
        }
    }

    /**
     * 推进连续天数
     */
    public static void advanceDay(Context context) {
        String today = j_2.H();
        // The first call stores stage 1; a later call with the same j_2.H() value leaves the
        // record unchanged.
        String dayRecord = ImageFileUtils.getString(context, "df:day", "NONE");
        if ("NONE".equals(dayRecord)) {
            ImageFileUtils.putString(context, "df:day", today + "_" + 1);
        } else {
            String[] parts = dayRecord.split("_");
            String lastDay = parts[0];
            if (!lastDay.equals(today)) {
                int days = Integer.parseInt(parts[1]);
                // The stage climbs 1, 2, 3 and wraps, so "X_3" on a new day becomes "<today>_1";
                // skipped days do not reset it.
                days = days < 3 ? days + 1 : 1;
                ImageFileUtils.putString(context, "df:day", today + "_" + days);
            }
        }
    }
}
