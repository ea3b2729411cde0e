/*
 * Runs the data registry against a local MockWebServer whose category list answers 500 and whose
 * banner body is cut off mid-JSON. The test first waits until every loader is pending and failures
 * are reported, with no banner cache file written. It then installs valid replies, fires the
 * registered network callbacks as if the network came back, and checks that the queue empties,
 * success events arrive, and the parsed category, cached banner and config exit value match the
 * new bodies. Static fields share the replies and the collected events between the server thread,
 * the event hub and the test.
 */
package com.oblenia.coloringbook.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.oblenia.coloringbook.GameApplication;
import com.oblenia.coloringbook.TestSteps;
import com.oblenia.coloringbook.item.AppConfig;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.DataResponseEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.PreviewCache;
import bus.EventHandler;
import bus.EventHub;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class DataRegistryTest {
    /**
     * Path-to-reply table read by the dispatcher on the server's thread for each request; a
     * concurrent map lets the test swap replies while requests are being served.
     */
    static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Every DataResponseEvent the listener receives; copy-on-write lets has() stream the list
     * while other threads add to it.
     */
    static final List<DataResponseEvent> events = new CopyOnWriteArrayList<>();
    static MockWebServer server;
    static String localServer;

    /**
     * Registered once in serve(); its handler only records the event.
     */
    public static final class Listener {
        @EventHandler
        public void onData(DataResponseEvent event) {
            events.add(event);
        }
    }

    // Runs before the app starts, so its first requests reach this server.
    @BeforeClass
    public static void serve() throws Exception {
        // The category list fails with a server error and the banner fails to parse, while the
        // config body is valid.
        replies.put("/op_dev/14/cfg/all.json", new MockResponse().setResponseCode(500));
        replies.put("/op_dev/14/cfg/banner.json", new MockResponse().setBody("{\"version\":"));
        replies.put("/op_dev/14/cfg/config.json", new MockResponse().setBody("{\"exit\":0}"));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The earlier value is kept for stop(), then the app is pointed at the mock server's root
        // URL.
        localServer = System.getProperty("paintapp.server");
        System.setProperty("paintapp.server", server.url("/").toString());
        HttpClientHolder.instance = null;
        DataRegistry.instance = null;
        EventHub.getDefault().register(new Listener());
    }

    @AfterClass
    public static void stop() throws Exception {
        System.setProperty("paintapp.server", localServer);
        HttpClientHolder.instance = null;
        server.shutdown();
    }

    @Test
    public void failedLoadsAreReportedAndRetriedWhenTheNetworkComesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataRegistry registry = DataRegistry.getInstance();
        // Waits until every loader is pending and the banner failure has been reported; the
        // assertions below then check the state reached.
        TestSteps.waitFor(() -> registry.pendingQueue.containsAll(registry.loaders.values()) && has("com.receive.data.fail", DataRegistry.bannerClassName));
        assertTrue(registry.pendingQueue.containsAll(registry.loaders.values()));
        assertTrue(has("com.receive.data.fail", DataRegistry.categoryClassName));
        assertTrue(has("com.receive.data.fail", DataRegistry.bannerClassName));
        // A banner that failed to parse must leave no cache file.
        assertFalse(new File(PreviewCache.getCacheDirectory(context), "libBannerData.dat").exists());

        // The dispatcher looks up replies per request, so these bodies answer the retries.
        replies.put("/op_dev/14/cfg/all.json", new MockResponse().setBody(
                "{\"categories\":[{\"name\":\"New\",\"datas\":[{\"itemId\":\"3416a41\"}]}]}"));
        replies.put("/op_dev/14/cfg/banner.json", new MockResponse().setBody("{\"version\":3}"));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls onAvailable on every network callback registered with the shadowed
        // ConnectivityManager, imitating the network returning; the test expects this to make the
        // registry retry its pending loaders.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        // Waits for the success events of both retried loaders.
        TestSteps.waitFor(() -> has("com.receive.category.data", DataRegistry.categoryClassName) && has("com.receive.category.banner.data", DataRegistry.bannerClassName));
        assertTrue(registry.pendingQueue.isEmpty());
        CategoryData.Category category = CategoryData.Instance().getCategories().get(0);
        assertEquals("New", category.getName());
        assertEquals("3416a41", category.getDatas().get(0).getItemId());
        // The cached banner now holds the new body, which carries version 3.
        assertTrue(PreviewCache.load(context, "libBannerData.dat").contains("3"));
        TestSteps.waitFor(() -> AppConfig.getIns().getExit() == 0);
        assertEquals(0, AppConfig.getIns().getExit());
    }

    /**
     * True once any recorded event has both this action and this class name; the order and number
     * of events are not checked.
     */
    private static boolean has(String action, String className) {
        return events.stream().anyMatch(e -> action.equals(e.getAction()) && className.equals(e.className));
    }
}
