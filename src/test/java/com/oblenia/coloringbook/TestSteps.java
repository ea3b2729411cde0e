package com.oblenia.coloringbook;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Steps the tests share: a tap, waiting for work on other threads, a bundled picture's files. */
public final class TestSteps {

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets worker threads run while the main looper's clock moves on, until done holds or about ten seconds pass. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    /** One file (1.data or 2.data) of a bundled picture's data.zip. */
    public static byte[] bundledFile(String itemId, String name) throws IOException {
        ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("items/" + itemId + "/data.zip"));
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.getName().equals(name)) {
                return zip.readAllBytes();
            }
        }
        throw new IOException("no " + name);
    }
}
