/*
 * Starts the home screen from the app's launcher intent and walks its list, the continue flow from
 * the completed screen and the settings button. For continue, a CompletedActivity is built for a
 * picture and its next control is tapped. The test then checks which activity the home screen
 * starts next, or that it starts none.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.dialog.DailyGiftDialog;
import app.dialog.RateAppDialog;
import app.paint.MyArtDialog;
import app.util.ImageFileUtils;
import config.NetworkStateChecker;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The flag extra comes from NetworkStateChecker for the same id, so the completed screen gets
     * a matching pair.
     */
    private static CompletedActivity continueAfter(HomeActivity home, String itemId) {
        Intent intent = new Intent(home, CompletedActivity.class).putExtra("itemId", itemId).putExtra("g_flag", NetworkStateChecker.getFlagId(itemId));
        CompletedActivity completed = Robolectric.buildActivity(CompletedActivity.class, intent).setup().get();
        // A down-and-up pair near the corner of the next control acts as a tap. The 200 ms idle
        // lets the work it queued run before the home screen is checked.
        TestSteps.tap(completed.findViewById(R.id.container_next), 5, 5);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return completed;
    }

    @Test
    public void launcherListsPicturesOpensThemAndHostsItsEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // A completed row is stored before launch; the test expects list item 1 to open the art
        // dialog rather than the game.
        OilPaintDBHelper.updatePaintingItem("completed", "c81e72", "", "", "", 100);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The first launch shows the daily gift and stores the day key under df:day with a _1
        // suffix.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyGiftDialog);
        assertEquals(j_2.H() + "_1", ImageFileUtils.getString(home, "df:day"));

        ListView list = home.findViewById(R.id.home_list);
        assertEquals(3, list.getCount());
        shadowOf(list).performItemClick(0);
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("c4ca41", game.getStringExtra("itemId"));
        shadowOf(list).performItemClick(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyArtDialog);

        // Continue on a finished picture opens the next one of its category that is not completed.
        assertEquals(Activity.RESULT_OK, shadowOf(continueAfter(home, "c4ca41")).getResultCode());
        assertEquals("eccbc3", shadowOf(home).getNextStartedActivity().getStringExtra("itemId"));
        continueAfter(home, "eccbc3");
        // Continue after the second picture starts nothing and shows the rating dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        home.findViewById(R.id.home_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
