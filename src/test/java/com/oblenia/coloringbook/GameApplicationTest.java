package com.oblenia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.oblenia.coloringbook.http.HttpClientHolder;
import com.oblenia.coloringbook.item.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import config.NetworkStateChecker;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startFillsTheDeviceFieldsOpensTheStoreAndLoadsRemoteConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(GameApplication.isInitialized);
        assertEquals(Build.VERSION.SDK_INT, NetworkStateChecker.sdkInt);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.default_grid_size), NetworkStateChecker.dimenSize);

        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/op_dev/14/cfg/config.json".equals(request.getPath())
                        ? new MockResponse().setBody("{\"exit\":0}") : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("paintapp.server", server.url("/").toString());
        HttpClientHolder.instance = null;
        try {
            AppUtils.initRemoteConfig(app);
            for (int i = 0; i < 250 && AppConfig.getIns().getExit() != AppConfig.AD_STATUS_CLOSE; i++) {
                Thread.sleep(20);
            }
            assertEquals(AppConfig.AD_STATUS_CLOSE, AppConfig.getIns().getExit());
        } finally {
            System.clearProperty("paintapp.server");
            HttpClientHolder.instance = null;
            AppConfig.getIns().setExit(1);
            server.shutdown();
        }
    }
}
