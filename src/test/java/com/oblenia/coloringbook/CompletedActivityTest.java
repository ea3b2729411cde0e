/*
 * Robolectric tests of CompletedActivity as it is reached from a finished picture. Before each
 * test, the setup writes a completed painting row, the bundled drawing data and a 20x20 JPEG to
 * the paths j_2 gives for the id, and grants storage permission. openThroughWinDialog shows
 * WinDialog, lets two virtual seconds pass and starts CompletedActivity with the intent the dialog
 * launched, so every test goes through the same handoff. The tests then cover the claim dialog,
 * the replay preview, saving, sharing, the watermark and the continue gesture.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.item.UIGameFinish;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.WinDialog;
import app.util.ImageFileUtils;
import app.util.PaintingFileStore;
import bus.EventHandler;
import bus.EventHub;
import dialog.ClaimDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletedActivityTest {
    /**
     * Id of the bundled painting; the setup and every path lookup use it.
     */
    private static final String ID = "c4ca41";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Plain activity that hosts WinDialog and captures the intent it starts.
     */
    private Activity host;

    public static class Subscriber {
        final List<Object> received = new ArrayList<>();

        @EventHandler
        public void onFinish(UIGameFinish event) {
            received.add(event);
        }
    }

    @Before
    public void paintedPicture() throws Exception {
        OilPaintDBHelper.init(app);
        // Writes the bundled "2.data" file to the path j_2.F returns, the same lookup the MyArt
        // share test uses.
        Files.write(new File(j_2.F(app, ID)).toPath(), TestSteps.bundledFile(ID, "2.data"));
        OilPaintDBHelper.updatePaintingItem("completed", ID, "door,roof,wall", "", "", 100);
        // Saves a 20 by 20 blank JPEG at quality 90 to the path j_2.G returns.
        try (FileOutputStream out = new FileOutputStream(j_2.G(app, ID))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Goes from WinDialog to the real activity by reusing the exact intent that WinDialog started.
     */
    private CompletedActivity openThroughWinDialog() {
        new WinDialog(host, ID, "Daily", "f1").show();
        // Advances two seconds, so any delayed launch from WinDialog has run before the intent is
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CompletedActivity.class, intent).setup().get();
    }

    /**
     * True when the latest toast is the export-success text; the tests use it as a polled
     * condition.
     */
    private static boolean toasted() {
        return RuntimeEnvironment.getApplication().getString(R.string.s_toast_export_success).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedPictureShowsClaimsReplaysSavesAndShares() throws Exception {
        CompletedActivity activity = openThroughWinDialog();
        // The image preview gets a drawable, which comes from the JPEG written in setup.
        assertNotNull(((ImageView) activity.findViewById(R.id.img_preview)).getDrawable());

        // Opening the activity leaves a ClaimDialog as the latest dialog.
        ClaimDialog claim = (ClaimDialog) ShadowDialog.getLatestDialog();
        int hints = UserAssetsBox.getUserAssets().getHint();
        claim.findViewById(R.id.reward_claim).performClick();
        // The claim adds one hint.
        assertEquals(hints + 1, UserAssetsBox.getUserAssets().getHint());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second later, the share tip flag is stored as "1".
        assertEquals("1", ImageFileUtils.getString(activity, "sp:share:tip"));

        // waitFor polls until the web preview shows; once it does, the image preview is hidden.
        assertTrue(TestSteps.waitFor(() -> activity.findViewById(R.id.web_preview).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.img_preview).getVisibility());

        activity.findViewById(R.id.img_download).performClick();
        assertTrue(TestSteps.waitFor(CompletedActivityTest::toasted));
        // The file at j_2.I holds an MP4, recognised by "ftyp" at bytes 4 to 7, and a non-empty
        // copy is also at the video path.
        byte[] video = Files.readAllBytes(new File(j_2.I(app, ID)).toPath());
        assertEquals("ftyp", new String(video, 4, 4));
        assertTrue(new File(PaintingFileStore.getVideoPath(ID)).length() > 0);

        activity.findViewById(R.id.btn_video_share).performClick();
        assertTrue(TestSteps.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // Sharing the video ends by starting a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Sharing also leaves the picture file at its path.
        assertTrue(new File(PaintingFileStore.getPicPath(ID)).exists());
    }

    @Test
    public void savesRebuildOnlyMissingOrWatermarkChangedFilesAndOfflineSucceeds() throws Exception {
        CompletedActivity activity = openThroughWinDialog();
        // Dismisses the claim dialog that opens with the activity.
        ShadowDialog.getLatestDialog().dismiss();
        File video = new File(PaintingFileStore.getVideoPath(ID));
        video.delete();
        // Removes the active network, so the save must succeed while offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.img_download).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(toasted());
        assertTrue(video.length() > 0);
        // Offline, the video path is rebuilt but no file is written at j_2.I.
        assertFalse(new File(j_2.I(app, ID)).exists());

        // Gives the video an old timestamp; a second save with nothing changed must leave it
        // untouched.
        video.setLastModified(1000);
        activity.findViewById(R.id.img_download).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1000, video.lastModified());

        // Removing the watermark hides its view, and the next save rewrites the video, moving its
        // timestamp past 1000.
        activity.findViewById(R.id.tv_watermask).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_watermask).getVisibility());
        activity.findViewById(R.id.img_download).performClick();
        assertTrue(video.lastModified() > 1000);
    }

    @Test
    public void continueGestureReturnsOkAndPostsTheFinishEventsAndTheNextWinShowsTheAd() throws Exception {
        CompletedActivity activity = openThroughWinDialog();
        Subscriber subscriber = new Subscriber();
        EventHub.getDefault().register(subscriber);
        // A tap at 5,5 inside container_next triggers continue.
        TestSteps.tap(activity.findViewById(R.id.container_next), 5, 5);
        // 200 ms lets the finish steps posted after the tap run before the subscriber is removed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        EventHub.getDefault().unregister(subscriber);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Continue finishes the activity with RESULT_OK and posts exactly one UIGameFinish.
        assertEquals(1, subscriber.received.size());
        // UI ids 5 and 3 must both be present in the refresh container.
        assertTrue(UIRefreshContainer.get().removeUI(5));
        assertTrue(UIRefreshContainer.get().removeUI(3));

        // A second win after continuing logs ad_interstitial_finish.
        openThroughWinDialog();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("ad_interstitial_finish")));
        // The read uses true as its default, so false means the "sp:win:ad" flag was written.
        assertFalse(ImageFileUtils.getBoolean(app, "sp:win:ad", true));
    }
}
