/*
 * Robolectric tests of ExitDialog's two exits: the ad button and btn_nve. Each listener call is
 * recorded as an "action highValue" string, so the assertions compare the exact sequence of
 * callbacks.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AdManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExitDialogAdTest {
    @Test
    public void adButtonAsksOnceThenPlaysTheAdForTheHighRewardOrNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the "hint3" flag to false for this activity before the dialog is built. With that
        // state, the test expects the first press of the ad button only to show a toast.
        AdManager.setFlag(0, activity, "hint3", false);
        ExitDialog dialog = new ExitDialog(activity);
        List<String> results = new ArrayList<>();
        dialog.listener = (action, highValue) -> results.add(action + " " + highValue);
        dialog.show();
        View button = dialog.findViewById(com.ironsource.sdk.mediation.R.id.action_button);

        // The first press shows the see_more toast and reports nothing to the listener.
        button.performClick();
        assertEquals(activity.getString(com.oblenia.coloringbook.R.string.see_more_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.size());

        // The second press reports action 1 with highValue true and closes the dialog.
        button.performClick();
        assertEquals(Arrays.asList("1 true"), results);
        assertFalse(dialog.isShowing());

        // An ad closed without its reward reports no reward.
        new androidx.core.view.inputmethod.a_2(dialog, 9).onReward(1, 0, "hint3");
        // The reward callback still reaches the listener after the dialog has closed, here as
        // action -1 with highValue false.
        assertEquals(Arrays.asList("1 true", "-1 false"), results);
    }

    @Test
    public void noThanksClosesTheDialogWithoutAReward() {
        ExitDialog dialog = new ExitDialog(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> results = new ArrayList<>();
        dialog.listener = (action, highValue) -> results.add(action + " " + highValue);
        dialog.show();
        // Closing through btn_nve dismisses the dialog without calling the listener.
        dialog.findViewById(com.oblenia.coloringbook.R.id.btn_nve).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, results.size());
    }
}
