/*
 * Each pack button starts a billing purchase for its product id, and the close button dismisses.
 * If the purchase fails, the callback shows a toast, reports 0 and leaves the dialog open. If it
 * succeeds, the callback consumes the product, adds ten of the pack's item through UserAssetsBox,
 * reports 1 with the product id and closes the dialog. listener must be set before any purchase
 * finishes, because both paths call it.
 */
package shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import billing.PlayBilling;

/**
 * Packs of hints and buckets. Only a paid purchase credits its pack and reports result 1; an
 * unpaid one reports 0.
 */
public final class ShopDialog extends Dialog implements View.OnClickListener {
    /**
     * Product ids sent to billing; the id that comes back in the callback also decides which asset
     * is credited.
     */
    public static final String PACK_HINTS = "pack_hints_10";
    public static final String PACK_BUCKETS = "pack_buckets_10";
    /**
     * How many hints or buckets one pack adds.
     */
    private static final int PACK_COUNT = 10;

    public final Activity activity;
    public ResultListener listener;

    public interface ResultListener {
        void callback(int result, String message);
    }

    public ShopDialog(Activity activity) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop);
        findViewById(R.id.shop_hints).setOnClickListener(this);
        findViewById(R.id.shop_buckets).setOnClickListener(this);
        findViewById(R.id.shop_close).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.shop_close) {
            dismiss();
            return;
        }
        // Any click other than close and the hints button buys the buckets pack.
        String productId = view.getId() == R.id.shop_hints ? PACK_HINTS : PACK_BUCKETS;
        PlayBilling.launchPurchase(activity, productId, new PlayBilling.PurchaseListener() {
            @Override
            public void onPurchaseResult(String productId, boolean purchased) {
                // The message passed to the listener is the same text as the toast.
                if (!purchased) {
                    Toast.makeText(activity, R.string.shop_not_purchased, Toast.LENGTH_SHORT).show();
                    listener.callback(0, activity.getString(R.string.shop_not_purchased));
                    return;
                }
                // The product is consumed before the pack is credited.
                PlayBilling.consume(productId);
                // The callback's productId decides the credit; any id other than PACK_HINTS adds
                // buckets.
                if (PACK_HINTS.equals(productId)) {
                    UserAssetsBox.updateHint(PACK_COUNT);
                } else {
                    UserAssetsBox.updateBucket(PACK_COUNT);
                }
                // Result 1 carries the product id as its message, where result 0 carries the toast
                // text.
                listener.callback(1, productId);
                dismiss();
            }
        });
    }
}
