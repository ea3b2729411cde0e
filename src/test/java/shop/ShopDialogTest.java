package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import billing.PlayBilling;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopDialogTest {
    private Activity activity;
    private ShopDialog dialog;
    private final int[] result = {-2};

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        dialog = new ShopDialog(activity);
        dialog.listener = (code, message) -> result[0] = code;
        dialog.show();
    }

    @After
    public void clearPurchase() {
        PlayBilling.consume(ShopDialog.PACK_HINTS);
    }

    @Test
    public void billingAnswersUnpaidSoNothingIsCredited() {
        int hints = UserAssetsBox.getUserAssets().getHint();
        dialog.findViewById(R.id.shop_hints).performClick();
        assertEquals(0, result[0]);
        assertEquals("Not purchased", ShadowToast.getTextOfLatestToast());
        assertEquals(hints, UserAssetsBox.getUserAssets().getHint());
    }

    @Test
    public void aPurchaseCreditsItsPackOnce() {
        int hints = UserAssetsBox.getUserAssets().getHint();
        PlayBilling.setPurchase(ShopDialog.PACK_HINTS);
        dialog.findViewById(R.id.shop_hints).performClick();
        assertEquals(1, result[0]);
        assertEquals(hints + 10, UserAssetsBox.getUserAssets().getHint());
        assertFalse(dialog.isShowing());
        assertFalse(PlayBilling.isPurchased(ShopDialog.PACK_HINTS));
    }
}
