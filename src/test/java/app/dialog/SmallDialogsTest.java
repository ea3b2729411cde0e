/*
 * Robolectric tests that open ConfirmDialog2, PromoDialog, LoadingDialog and LoadingImageDialog
 * and check how each one closes. Timed behaviour is driven by advancing the main looper rather
 * than by sleeping, so each wait is a fixed span of virtual time.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.oblenia.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The small dialogs do what their code says when opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallDialogsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity and no
     * dialog state carries over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmAndPromoCloseFromTheirButtons() {
        ConfirmDialog2 confirm = new ConfirmDialog2(activity);
        confirm.show();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertFalse(confirm.isShowing());

        PromoDialog promo = new PromoDialog(activity, "");
        promo.show();
        assertTrue(promo.isShowing());
        promo.closeButton.performClick();
        assertFalse(promo.isShowing());
    }

    @Test
    public void loadingDialogFillsThenClosesAfterItsDuration() {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        assertTrue(loading.isShowing());
        // Advances 100 ms past the dialog's own duration, so the last progress step and the
        // dismissal have both run.
        ShadowLooper.idleMainLooper(loading.duration + 100, TimeUnit.MILLISECONDS);
        // By then the bar is full at 100 and the dialog has closed by itself.
        assertEquals(100, loading.progressBar.getProgress());
        assertFalse(loading.isShowing());
    }

    @Test
    public void countdownEndsWithFailureThenCancelWhenNoAdLoads() {
        List<String> calls = new ArrayList<>();
        LoadingImageDialog dialog = new LoadingImageDialog(activity);
        // Records the order of callbacks, so the test can check that failure is reported before
        // cancel.
        dialog.callback = new LoadingImageDialog.Callback() {
            public void onAdFailed() { calls.add("failed"); }
            public void onAdLoadSuccess() { calls.add("loaded"); }
            public void onCancel() { calls.add("cancel"); }
        };
        dialog.show();
        TextView label = new TextView(activity);
        // Replaces the dialog's timer with a 3000 ms countdown that writes into a detached
        // TextView the test can read.
        dialog.timer = new CountdownTimerTask(dialog, 3000, label).start();
        // Four seconds outlasts the 3000 ms countdown, and no ad ever loads.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The label ends on "3" after the countdown has run out.
        assertEquals("3", label.getText().toString());
        // With no load success, the callback receives onAdFailed and then onCancel, and the dialog
        // closes.
        assertEquals(List.of("failed", "cancel"), calls);
        assertFalse(dialog.isShowing());
    }
}
