/*
 * Robolectric tests of MyArtDialog: the category name it resolves for an item id, and what its
 * delete and share buttons do. The category test loads CategoryData and DailyData from inline
 * JSON, so the lookup depends only on those lists. The delete and share tests initialise
 * OilPaintDBHelper before any painting row is written or read.
 */
package app.paint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.TestSteps;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.DailyData;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.util.PaintingFileStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyArtDialogTest {

    @Test
    public void categoryIsFoundInTheListsThenDailyThenExplorer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Item a1 is in both "All" and "Animals", and d1 is in "All" and in a daily month. The
        // expected names show that "All" is not chosen for either item.
        CategoryData.Instance().init(JSON.parseObject("{\"categories\":[{\"name\":\"All\",\"datas\":[{\"itemId\":\"a1\"},{\"itemId\":\"d1\"}]},"
                + "{\"name\":\"Animals\",\"datas\":[{\"itemId\":\"a1\"}]}]}", CategoryData.class));
        DailyData.Instance().init(JSON.parseObject("{\"months\":[{\"datas\":[{\"itemId\":\"d1\"}]}]}", DailyData.class));
        // Upper-case "A1" still resolves to a1's category, so the id match ignores case.
        assertEquals("Animals", new MyArtDialog(activity, "A1", false, null).categoryName);
        // d1 is not in any category besides "All", so the daily list gives "Daily".
        assertEquals("Daily", new MyArtDialog(activity, "d1", false, null).categoryName);
        // An id that is in neither list falls back to "Explorer".
        assertEquals("Explorer", new MyArtDialog(activity, "zz", false, null).categoryName);
    }

    @Test
    public void deleteRemovesTheArtworkMarksTheScreensAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        // Saves an in-progress row for a1, so delete has something to remove.
        OilPaintDBHelper.updatePaintingItem("inprogress", "a1", "p1", "ff0000", "", 40);
        final boolean[] deleted = new boolean[1];
        // The listener sets a flag so the test can see that delete reported back.
        MyArtDialog dialog = new MyArtDialog(activity, "a1", false, () -> deleted[0] = true);
        dialog.show();
        dialog.findViewById(R.id.myart_delete).performClick();
        assertNull(OilPaintDBHelper.queryPaintingItem("a1"));
        assertEquals(activity.getString(R.string.myart_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(deleted[0]);
        // After delete, each of UI ids 1 to 5 must be present in the refresh container.
        for (int ui = 1; ui <= 5; ui++) {
            assertTrue(UIRefreshContainer.get().removeUI(ui));
        }
    }

    @Test
    public void shareSavesTheCompletedArtworkThenOpensTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        // Writes the bundled "2.data" file to the path j_2.F returns for this id, then marks the
        // item completed with its parts listed.
        Files.write(new File(j_2.F(app, "c4ca41")).toPath(), TestSteps.bundledFile("c4ca41", "2.data"));
        OilPaintDBHelper.updatePaintingItem("completed", "c4ca41", "door,roof,wall", "", "", 100);
        // Grants storage writing and removes the active network, so the share path must save while
        // offline.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MyArtDialog dialog = new MyArtDialog(activity, "c4ca41", true, null);
        dialog.show();
        dialog.findViewById(R.id.myart_share).performClick();
        // Runs the queued main-thread work, so the save has finished before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.myart_saved), ShadowToast.getTextOfLatestToast());
        // Share first writes a non-empty video file for the item, then starts a chooser intent.
        assertTrue(new File(PaintingFileStore.getVideoPath("c4ca41")).length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
