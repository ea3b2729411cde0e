/*
 * Robolectric test of EventHub delivery. A MAIN-mode handler posted to from a background thread
 * runs only when the main looper runs, and on the main thread. A handler without a mode gets a
 * post before post returns. Unregistering stops delivery to the subscriber.
 */
package bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.oblenia.coloringbook.item.DataResponseEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventHubTest {

    public static class Subscriber {
        /**
         * Events in arrival order, shared by both handlers.
         */
        final List<Object> received = new ArrayList<>();
        /**
         * Thread of each onData call, checked against the main looper's thread.
         */
        final List<Thread> threads = new ArrayList<>();

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onData(DataResponseEvent event) {
            received.add(event);
            threads.add(Thread.currentThread());
        }

        @EventHandler
        public void onText(CharSequence text) {
            received.add(text);
        }
    }

    @Test
    public void postFromBackgroundReachesMainThreadHandlers() throws Exception {
        Subscriber subscriber = new Subscriber();
        EventHub.getDefault().register(subscriber);
        DataResponseEvent event = new DataResponseEvent("com.receive.category.data", "x");
        // Posts through da.b_2.b() on a separate thread and joins it, so the post has finished
        // before the first check.
        Thread poster = new Thread(() -> da.b_2.b().e(event));
        poster.start();
        poster.join();
        // Nothing has arrived yet, because MAIN delivery waits for the main looper.
        assertEquals(0, subscriber.received.size());

        ShadowLooper.idleMainLooper();
        assertEquals(1, subscriber.received.size());
        assertSame(event, subscriber.received.get(0));
        // The handler ran on the main looper's thread, not on the posting thread.
        assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get(0));

        // onText takes CharSequence, so a String post reaches it, and with no thread mode it is
        // delivered before post returns.
        EventHub.getDefault().post("text");
        assertEquals("text", subscriber.received.get(1));

        EventHub.getDefault().unregister(subscriber);
        da.b_2.b().e(event);
        ShadowLooper.idleMainLooper();
        // After unregister the post is not delivered, so the count stays at 2.
        assertEquals(2, subscriber.received.size());
    }
}
