package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import app.util.ImageFileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateAppDialogTest {

    private static int color(RateAppDialog dialog, int star) {
        return ((GradientDrawable) dialog.starViews.get(star).getDrawable()).getColor().getDefaultColor();
    }

    private static RateAppDialog open(Activity activity) {
        RateAppDialog dialog = new RateAppDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void starsBelowFiveToastAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateAppDialog dialog = open(activity);
        dialog.findViewById(R.id.i_star_3).performClick();
        assertEquals(3, dialog.rating);
        assertEquals(color(dialog, 1), color(dialog, 3));
        assertTrue(color(dialog, 3) != color(dialog, 4));
        assertEquals("1", ImageFileUtils.getString(activity, "sp:rate:us"));

        dialog.findViewById(R.id.btn_pve).performClick();
        assertEquals(activity.getString(R.string.rate_5_star), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fiveStarsOpenTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateAppDialog dialog = open(activity);
        dialog.findViewById(R.id.i_star_5).performClick();
        dialog.findViewById(R.id.btn_pve).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void badRateLinkCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateAppDialog dialog = open(activity);
        dialog.findViewById(R.id.tv_bad_rate).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
