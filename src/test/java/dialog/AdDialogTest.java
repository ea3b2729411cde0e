package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.oblenia.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDialogTest {
    @Test
    public void watchButtonPlaysTheHintAdAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        AdDialog dialog = new AdDialog(activity, true,
                (state, count, placement) -> results.add(state + "," + count + "," + placement));
        dialog.show();

        dialog.findViewById(R.id.exchange_watch).performClick();
        assertEquals(Arrays.asList("2,0,hint3", "1,1,hint3"), results);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
