package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.ImageFileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyGiftDialogTest {

    @Test
    public void streakAdvancesOncePerDayAndWrapsAfterThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String today = j_2.H();
        DailyGiftDialog.advanceDay(activity);
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_1", ImageFileUtils.getString(activity, "df:day"));
        ImageFileUtils.putString(activity, "df:day", "20000101_1");
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_2", ImageFileUtils.getString(activity, "df:day"));
        ImageFileUtils.putString(activity, "df:day", "20000101_3");
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_1", ImageFileUtils.getString(activity, "df:day"));
    }

    @Test
    public void freeThenDoubleClaimCreditEachOnceAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        int hints = UserAssetsBox.getUserAssets().getHint();
        ImageFileUtils.putString(activity, "df:day", j_2.H() + "_1");
        DailyGiftDialog dialog = new DailyGiftDialog(activity);
        dialog.show();

        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals(hints + 2, UserAssetsBox.getUserAssets().getHint());
        assertEquals(j_2.H(), ImageFileUtils.getString(activity, "sp:daily:gift:f"));
        GiftDialog gift = (GiftDialog) ShadowDialog.getLatestDialog();
        gift.findViewById(R.id.reward_claim).performClick();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.camapign_frame).performClick();
        assertEquals(hints + 6, UserAssetsBox.getUserAssets().getHint());
        assertEquals(j_2.H(), ImageFileUtils.getString(activity, "sp:daily:gift:d"));
        ((GiftDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.reward_claim).performClick();
        assertFalse(dialog.isShowing());

        DailyGiftDialog again = new DailyGiftDialog(activity);
        again.show();
        assertEquals(View.INVISIBLE, again.claimButton.getVisibility());
        assertEquals(View.INVISIBLE, again.doubleRewardFrame.getVisibility());
    }

    @Test
    public void secondDayGivesABucket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        int buckets = UserAssetsBox.getUserAssets().getBucket();
        ImageFileUtils.putString(activity, "df:day", j_2.H() + "_2");
        DailyGiftDialog dialog = new DailyGiftDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals(buckets + 1, UserAssetsBox.getUserAssets().getBucket());
    }
}
