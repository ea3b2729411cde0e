/*
 * Drives the game screen under Robolectric as its user would. Each test builds GameActivity for a
 * picture id and waits until the loading overlay hides or the screen closes. It then taps colours,
 * the picture and the prop buttons, and checks progress, the stored user assets and the saved
 * painting rows. Work on loader threads gets time to run through sleeps in short steps while the
 * main looper's clock moves on, here in settle and in TestSteps.waitFor. One test points downloads
 * at a local MockWebServer through the paintapp.server property and drops the shared HTTP client,
 * and tearDown undoes both after that test.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.oblenia.coloringbook.TestSteps.bundledFile;
import static com.oblenia.coloringbook.TestSteps.tap;
import static com.oblenia.coloringbook.TestSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblenia.coloringbook.Views.OPImageViewS;
import com.oblenia.coloringbook.http.HttpClientHolder;
import com.oblenia.coloringbook.item.CanvasEvent;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.UserAssetsBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.dialog.ConfirmDialog;
import app.dialog.ExitDialog;
import app.dialog.WinDialog;
import app.util.PreviewCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.AppInitializer;

/** The game screen as its user runs it; the store is opened as the app's start does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameActivityTest {
    @Before
    public void setUp() {
        // The tests run on a plain Application, so the app's start-up work is done here by hand
        // before each test.
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }
    /**
     * Set only by the download test; tearDown takes a null here to mean there is nothing to stop
     * or restore.
     */
    private MockWebServer server;
    /**
     * Read when the test instance is built, before any test changes the property, so tearDown can
     * put the earlier address back.
     */
    private final String localServer = System.getProperty("paintapp.server");

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
            System.setProperty("paintapp.server", localServer);
            // Dropping the shared client means later tests do not start with the one made while
            // the mock server's address was set.
            HttpClientHolder.instance = null;
        }
    }

    /** Lets worker threads run while the main looper's clock moves on. */
    private static void settle(long millis) throws InterruptedException {
        // Each round sleeps 5 ms of real time for worker threads and then advances the looper 20
        // ms. For example, settle(1000) runs 50 rounds: about 250 ms real and 1000 ms of looper
        // time.
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Builds the activity through create, start and resume, with the id in the itemId extra. It
     * then waits until the overlay is no longer visible or the activity is finishing, because a
     * failed load closes the screen. waitFor gives up at its limit without failing, so callers
     * check the state themselves.
     */
    private static GameActivity open(String itemId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("itemId", itemId);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.paint_loadingFL);
        waitFor(() -> loading.getVisibility() != View.VISIBLE || activity.isFinishing());
        return activity;
    }

    /** A tap on the picture at the drawing's own coordinates (200 x 200, fitted and centred). */
    private static void tapPicture(OPImageViewS view, float x, float y) {
        // The 200-unit drawing is fitted to the shorter side. On a 400 x 800 view the scale is 2,
        // so drawing point (100, 140) lands at x = 0 + 200 = 200 and y = (800 - 400) / 2 + 280 =
        // 480.
        float scale = Math.min(view.getWidth(), view.getHeight()) / 200f;
        tap(view, (view.getWidth() - 200 * scale) / 2 + x * scale, (view.getHeight() - 200 * scale) / 2 + y * scale);
    }

    @Test
    public void bundledPictureOpensAndPaints() throws Exception {
        GameActivity activity = open("c4ca41");
        assertEquals("100 % ", ((TextView) activity.findViewById(R.id.tvLoadingProgress)).getText().toString());
        RecyclerView strip = activity.findViewById(R.id.colorpickrv);
        // The strip starts with one entry per colour of this picture: four here.
        assertEquals(4, activity.mColorPickAdapter.getItemCount());
        OPImageViewS picture = activity.mOPImageView;
        ProgressBar progress = activity.findViewById(R.id.finish_progressbar);

        // Colour entries are found by their hex tag, and clicking one picks the fill colour.
        strip.findViewWithTag("#1e88e5").performClick();
        tapPicture(picture, 60, 140); // the wall is yellow: nothing
        tapPicture(picture, 100, 140); // the door
        // Only the door matched the picked colour, so one region counts as painted.
        assertEquals(1, progress.getProgress());

        // One bucket is added first so the count is above zero; the test then reads the real total
        // rather than assuming a start value.
        UserAssetsBox.updateBucket(1);
        int buckets = UserAssetsBox.getUserAssets().getBucket();
        // The bucket prop fills the remaining regions of the picked colour, taking progress from 1
        // to 3 and spending one bucket.
        tap(activity.findViewById(R.id.fl_props), 1, 1);
        assertEquals(3, progress.getProgress());
        assertEquals(buckets - 1, UserAssetsBox.getUserAssets().getBucket());
        settle(1000);
        // After a second of looper time the fully painted blue leaves the strip, so four entries
        // become three.
        assertEquals(3, activity.mColorPickAdapter.getItemCount());

        strip.findViewWithTag("#fdd835").performClick();
        UserAssetsBox.updateHint(1);
        int hints = UserAssetsBox.getUserAssets().getHint();
        // The hint prop costs one hint and leaves the painted count at three.
        tap(activity.findViewById(R.id.fl_find_mask), 1, 1);
        assertEquals(hints - 1, UserAssetsBox.getUserAssets().getHint());
        assertEquals(3, picture.getPaintedPathCount());

        tap(activity.findViewById(R.id.reset_imageView), 1, 1);
        strip.findViewWithTag("#43a047").performClick();
        tapPicture(picture, 100, 190); // the ground: half painted, the progress reward opens
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof ExitDialog && reward.isShowing());
        // Taking the reward pays out once the looper runs. The total ends two above the count read
        // before one hint was spent, so the reward is worth three.
        reward.findViewById(R.id.btn_pve).performClick();
        settle(3000);
        assertEquals(hints + 2, UserAssetsBox.getUserAssets().getHint());

        // Closing system dialogs makes the screen store its filled regions without finishing it.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        settle(500);
        // The stored comma list matches the order in which this test filled the regions.
        assertEquals("door,window1,window2,ground", OilPaintDBHelper.queryPaintingItem("c4ca41").getFilledIds());
        assertFalse(activity.isFinishing());

        // Back asks for confirmation first: cancel keeps the screen, while a second back followed
        // by confirm closes it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.findViewById(R.id.custom_dialog_button_cancel).performClick();
        settle(200);
        assertFalse(dialog.isShowing());
        activity.onBackPressed();
        dialog.findViewById(R.id.custom_dialog_button_sure).performClick();
        settle(1000);
        assertTrue(activity.isFinishing());
        int result = shadowOf(activity).getResultCode();
        assertTrue(result == 1100 || result == 1101);
    }

    @Test
    public void failedDownloadAndBrokenZipToastAndClose() throws Exception {
        // The two queued replies serve the two opens in order: a 404 for the first picture and a
        // body that is not a zip for the second.
        server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("not a zip"));
        server.start();
        System.setProperty("paintapp.server", server.url("/").toString());
        // Set after the address changes, so the next client is made while the mock server's
        // address is in place.
        HttpClientHolder.instance = null;

        GameActivity failed = open("zz1");
        // A failed download closes the screen with the loading-error toast; an unreadable archive
        // closes it with the decrypt-error toast.
        assertTrue(failed.isFinishing());
        assertEquals(failed.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());

        GameActivity broken = open("zz2");
        assertTrue(broken.isFinishing());
        assertEquals(broken.getString(R.string.error_no_decrypt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedPictureIsSavedAndWinDialogShows() throws Exception {
        GameActivity activity = open("eccbc3");
        UserAssetsBox.updateBucket(3);
        // Three bucket props, each followed by a second of looper time so the finished colour
        // leaves the strip, paint every region of this picture. The completed row then reads 100
        // percent and the win dialog is the latest shown.
        for (int i = 0; i < 3; i++) {
            tap(activity.findViewById(R.id.fl_props), 1, 1);
            settle(1000);
        }
        assertEquals(100, OilPaintDBHelper.queryPaintingItem("completed", "eccbc3").getPercent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof WinDialog);
    }

    @Test
    public void cachedPictureShowsWithoutDownload() throws Exception {
        // Copies a bundled picture's two data files into the cache folder under a new id. The
        // screen finds them there and is open with no overlay and no server involved.
        File dir = new File(PreviewCache.getCacheDirectory(RuntimeEnvironment.getApplication()), "zz3");
        dir.mkdirs();
        for (String name : new String[]{"1.data", "2.data"}) {
            Files.write(new File(dir, name).toPath(), bundledFile("c81e72", name));
        }
        GameActivity activity = open("zz3");
        assertEquals(View.GONE, activity.findViewById(R.id.paint_loadingFL).getVisibility());
        assertEquals(7, activity.mOPImageView.getAllPathCount());
    }

    @Test
    public void canvasEventSavesTheOpenPicture() throws Exception {
        open("c4ca41");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c4ca41.jpg");
        // A CanvasEvent for the open picture makes the screen write its image to the given path.
        // The first broadcast sent afterwards is the media-scan request for it.
        da.b_2.b().e(new CanvasEvent("c4ca41", file.getPath(), 64, false));
        settle(200);
        assertTrue(file.length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
    }

    @Test
    public void completedScreenResultReopensOrCloses() throws Exception {
        GameActivity activity = open("c4ca41");
        // Request code 1 with result 0 (cancelled) starts the completed screen again; result -1
        // (OK) closes the game screen.
        activity.onActivityResult(1, 0, null);
        assertEquals(CompletedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onActivityResult(1, -1, null);
        assertTrue(activity.isFinishing());
    }
}
