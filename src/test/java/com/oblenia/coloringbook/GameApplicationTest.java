/*
 * Checks that the application Robolectric starts for this test is marked initialised and has
 * copied the SDK level and the default grid size in pixels into NetworkStateChecker.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.NetworkStateChecker;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startOpensTheStoreAndFillsTheDeviceFields() {
        assertTrue(GameApplication.isInitialized);
        assertEquals(Build.VERSION.SDK_INT, NetworkStateChecker.sdkInt);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.default_grid_size),
                NetworkStateChecker.dimenSize);
    }
}
