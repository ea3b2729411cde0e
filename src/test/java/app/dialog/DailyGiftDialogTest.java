/*
 * Robolectric tests of the daily gift dialog: the streak value stored under "df:day", and the hint
 * credit from its free and double claims. Each test initialises OilPaintDBHelper on a fresh
 * activity before it reads hints or stored strings. Claims go through the claim helper, which
 * needs a second dialog to appear after the first click.
 */
package app.dialog;

import static org.junit.Assert.*;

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

    /**
     * Clicks the given view on the gift dialog, then presses reward_claim on whichever dialog was
     * shown last. A claim therefore only counts if the first click opened that second dialog.
     */
    private static void claim(DailyGiftDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reward_claim).performClick();
    }

    @Test
    public void streakAdvancesOncePerDayAndWrapsAfterThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        // The stored streak has the form "<today>_<count>", so each expected value is today plus
        // an underscore suffix.
        String today = j_2.H();
        // Calling twice on the same day leaves the count at 1, not 2.
        DailyGiftDialog.advanceDay(activity);
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_1", ImageFileUtils.getString(activity, "df:day"));
        // A value from an earlier day with count 3 wraps back to 1 instead of advancing to 4.
        ImageFileUtils.putString(activity, "df:day", "20000101_3");
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_1", ImageFileUtils.getString(activity, "df:day"));
        // An earlier day with count 1 advances, so "20000101_1" becomes today + "_2".
        ImageFileUtils.putString(activity, "df:day", "20000101_1");
        DailyGiftDialog.advanceDay(activity);
        assertEquals(today + "_2", ImageFileUtils.getString(activity, "df:day"));
    }

    @Test
    public void freeThenDoubleClaimCreditEachOnceAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        int hints = UserAssetsBox.getUserAssets().getHint();
        DailyGiftDialog dialog = new DailyGiftDialog(activity);
        dialog.show();
        // The free claim adds 2 hints and stores today under the "f" key, but the dialog stays
        // open for the double offer.
        claim(dialog, R.id.ok_button);
        assertEquals(hints + 2, UserAssetsBox.getUserAssets().getHint());
        assertEquals(j_2.H(), ImageFileUtils.getString(activity, "sp:daily:gift:f"));
        assertTrue(dialog.isShowing());

        // The double claim through the campaign frame adds 4 more, for hints + 6 in all, stores
        // today under the "d" key and closes the dialog.
        claim(dialog, R.id.camapign_frame);
        assertEquals(hints + 6, UserAssetsBox.getUserAssets().getHint());
        assertEquals(j_2.H(), ImageFileUtils.getString(activity, "sp:daily:gift:d"));
        assertFalse(dialog.isShowing());

        // A new dialog on the same day hides both claim views, so neither reward can be taken
        // twice.
        dialog = new DailyGiftDialog(activity);
        dialog.show();
        assertEquals(View.INVISIBLE, dialog.claimButton.getVisibility());
        assertEquals(View.INVISIBLE, dialog.doubleRewardFrame.getVisibility());
    }
}
