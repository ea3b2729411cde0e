/*
 * Checks the game screen's banner, timed gift box, exchange dialog and shop under Robolectric. It
 * mostly moves only the main looper's clock with idle so timed jobs come due. Every test opens the
 * same bundled picture through a kept ActivityController, so pause and resume can be driven later.
 * Purchases are faked through PlayBilling and consumed after every test, so the no-ads and
 * bucket-pack states never carry into the next one.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblenia.coloringbook.orm.UserAssetsBox;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.NetworkUtils;
import billing.PlayBilling;
import dialog.AdDialog;
import shop.ShopDialog;
import util.AppInitializer;

/** The ads, the exchange dialog and the shop on the game screen, as its user meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameAdsTest {
    /**
     * Kept so a test can pause and resume the same screen after open.
     */
    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() {
        // The tests run on a plain Application, so the app's start-up work is done here by hand.
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearPurchases() {
        // Consumed after every test, so a purchase set by one test is gone for the next.
        PlayBilling.consume(NetworkUtils.PRODUCT_NO_ADS);
        PlayBilling.consume(ShopDialog.PACK_BUCKETS);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Opens a bundled picture and waits until its ad job has run. */
    private GameActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("itemId", "c4ca41");
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        View loading = controller.get().findViewById(R.id.paint_loadingFL);
        // Unlike the other game test's helper this does not stop on finishing, since this picture
        // is expected to load.
        TestSteps.waitFor(() -> loading.getVisibility() != View.VISIBLE);
        idle(200);
        return controller.get();
    }

    /**
     * Walks the view tree depth first and returns true at the first banner view. A view that is
     * not a ViewGroup ends the loop at once.
     */
    private static boolean hasBanner(View view) {
        if (view instanceof BannerAdView) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasBanner(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerThenGiftBoxEvery20sWhichPausesWithTheScreen() throws Exception {
        GameActivity activity = open();
        // About 3 s after load the banner is in place and the box is still hidden. After 18 s
        // more, about 21 s in all, the box shows.
        idle(3000);
        assertTrue(hasBanner(activity.findViewById(R.id.ads_banner_layout)));
        View gift = activity.findViewById(R.id.giftBox);
        assertEquals(View.GONE, gift.getVisibility());
        idle(18000);
        assertEquals(View.VISIBLE, gift.getVisibility());

        int hints = UserAssetsBox.getUserAssets().getHint();
        // The gift gives three hints once its ad has run and hides the box again.
        gift.performClick();
        idle(3000);
        assertEquals(hints + 3, UserAssetsBox.getUserAssets().getHint());
        assertEquals(View.GONE, gift.getVisibility());

        // Thirty seconds while paused leave the box hidden, yet 2.1 s after resume it shows.
        controller.pause();
        idle(30000);
        assertEquals(View.GONE, gift.getVisibility());
        controller.resume();
        idle(2100);
        assertEquals(View.VISIBLE, gift.getVisibility());
    }

    @Test
    public void adFreeShowsNoAds() throws Exception {
        // The purchase is set before open, so the screen starts with no banner, no reward logic,
        // and no gift box through 25 s.
        PlayBilling.setPurchase(NetworkUtils.PRODUCT_NO_ADS);
        GameActivity activity = open();
        idle(25000);
        assertFalse(hasBanner(activity.findViewById(R.id.ads_banner_layout)));
        assertNull(activity.adRewardLogic);
        assertEquals(View.GONE, activity.findViewById(R.id.giftBox).getVisibility());
    }

    @Test
    public void outOfHintsTheExchangeAdGivesThree() throws Exception {
        GameActivity activity = open();
        // Subtracting the current total brings hints to zero, so the hint prop opens the exchange
        // dialog instead of spending one.
        UserAssetsBox.updateHint(-UserAssetsBox.getUserAssets().getHint());
        TestSteps.tap(activity.findViewById(R.id.fl_find_mask), 1, 1);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Watching the exchange ad closes the dialog and raises hints from zero to three.
        dialog.findViewById(R.id.exchange_watch).performClick();
        idle(3000);
        assertFalse(dialog.isShowing());
        assertEquals(3, UserAssetsBox.getUserAssets().getHint());
    }

    @Test
    public void shopCreditsOnlyAPurchase() throws Exception {
        GameActivity activity = open();
        TextView label = activity.findViewById(R.id.user_props);
        int buckets = UserAssetsBox.getUserAssets().getBucket();
        activity.findViewById(R.id.bt_shop_bucket).performClick();
        ShopDialog shop = (ShopDialog) ShadowDialog.getLatestDialog();

        // Without a purchase the pack button only toasts, and the shop stays open with buckets
        // unchanged. With one, it closes the shop, shows ten more buckets on the label and
        // consumes the purchase.
        shop.findViewById(R.id.shop_buckets).performClick();
        assertEquals("Not purchased", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isShowing());
        assertEquals(buckets, UserAssetsBox.getUserAssets().getBucket());

        PlayBilling.setPurchase(ShopDialog.PACK_BUCKETS);
        shop.findViewById(R.id.shop_buckets).performClick();
        assertFalse(shop.isShowing());
        assertEquals(String.valueOf(buckets + 10), label.getText().toString());
        assertFalse(PlayBilling.isPurchased(ShopDialog.PACK_BUCKETS));
    }
}
