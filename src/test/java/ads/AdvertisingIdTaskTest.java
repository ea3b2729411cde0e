/*
 * Runs AdvertisingIdTask against the Robolectric application, waits for its result, then idles the
 * main looper before checking that a non-empty id was copied into AppData.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.AppData;

/** The advertising id lands in AppData on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingIdTaskTest {

    @Test
    public void storesTheIdInAppData() throws Exception {
        // Cleared first, so a value left by an earlier test cannot make the equality pass.
        AppData.advertisingId = "";
        AdvertisingIdTask task = new AdvertisingIdTask(RuntimeEnvironment.getApplication());
        task.execute();
        String id = task.get();
        // Runs the main-thread work the task queued, which get() alone does not wait for.
        ShadowLooper.idleMainLooper();
        assertFalse(id.isEmpty());
        assertEquals(id, AppData.advertisingId);
    }
}
