/*
 * Robolectric test of RateAppDialog's star rules: which stars light up, what a low rating does on
 * submit, and when the store page opens. The click helper opens a fresh dialog, clicks the given
 * views in order and advances the main looper 300 ms, so delayed dismissals have run before the
 * checks.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import com.oblenia.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateAppDialogTest {

    /**
     * Reads a star's fill colour from its GradientDrawable, so lit and unlit stars can be compared
     * without knowing the colour values.
     */
    private static int color(RateAppDialog dialog, int star) {
        return ((GradientDrawable) dialog.starViews.get(star).getDrawable()).getColor().getDefaultColor();
    }

    private static RateAppDialog click(Activity activity, int... ids) {
        RateAppDialog dialog = new RateAppDialog(activity);
        dialog.show();
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return dialog;
    }

    @Test
    public void starRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // After star 3 is picked, stars 1 and 3 share a colour and star 4 differs.
        RateAppDialog dialog = click(activity, R.id.i_star_3);
        assertEquals(color(dialog, 1), color(dialog, 3));
        assertNotEquals(color(dialog, 3), color(dialog, 4));
        // Submitting three stars shows the rate_5_star toast and closes the dialog once the looper
        // advances, without starting any activity.
        dialog.findViewById(R.id.btn_pve).performClick();
        assertEquals(activity.getString(R.string.rate_5_star), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(click(activity, R.id.i_star_5, R.id.btn_pve).isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

        // Clicking tv_bad_rate on its own also closes the dialog.
        assertFalse(click(activity, R.id.tv_bad_rate).isShowing());
    }
}
