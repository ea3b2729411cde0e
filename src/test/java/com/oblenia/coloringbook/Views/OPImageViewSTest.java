package com.oblenia.coloringbook.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The drawing view's rules on the bundled house picture (200 x 200, shown at twice its size). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OPImageViewSTest {
    private OPImageViewS view;
    private final List<Integer> painted = new ArrayList<>();
    private final List<String> finished = new ArrayList<>();

    static byte[] paintData() throws IOException {
        ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("items/c4ca41/data.zip"));
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.getName().equals("2.data")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.transferTo(out);
                return out.toByteArray();
            }
        }
        throw new IOException("no 2.data");
    }

    static int load(OPImageViewS view, InputStream stream, String filledIds) throws InterruptedException {
        int[] result = {0};
        view.setInputStream(stream, false, filledIds, "", (code, message) -> result[0] = code);
        for (int i = 0; i < 500 && result[0] == 0; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return result[0];
    }

    @Before
    public void setUp() throws Exception {
        view = new OPImageViewS(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        assertEquals(1, load(view, new ByteArrayInputStream(paintData()), ""));
        view.setPaintProgressListener(painted::add);
        view.setColorFinishedListener(finished::add);
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * 2, y * 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * 2, y * 2, 0));
    }

    @Test
    public void tapFillsOnlyRegionsOfThePickedColour() {
        view.switchPickColor("#1E88E5");
        tap(60, 140); // the wall is yellow
        tap(100, 140); // the door
        tap(100, 140);
        assertEquals("door", view.getFilledIds());
        assertEquals(12, view.getColorPercent());
        tap(64, 117);
        tap(136, 117);
        assertEquals(List.of(1, 1, 1), painted);
        assertEquals(List.of("#1e88e5"), finished);
        assertEquals(3, view.getColorsNotPaint());
        assertFalse(view.hasPickColor());
    }

    @Test
    public void bucketFillsThePickedColourAndHintMarksARegion() {
        view.switchPickColor("#e53935");
        view.drawColor();
        assertEquals("chimney,roof", view.getFilledIds());
        assertEquals(List.of(2), painted);
        assertEquals(List.of("#e53935"), finished);

        List<Object> found = new ArrayList<>();
        view.findMsk(found::add);
        assertEquals(1, found.size());
        assertEquals("#43a047", view.getPickColor()); // auto-switched to the first colour left
        assertEquals(2, view.getPaintedPathCount());
    }

    @Test
    public void filledIdsAndColourOrderRoundTrip() throws Exception {
        view.switchPickColor("#fdd835");
        view.drawColor();
        view.switchPickColor("#43a047");
        tap(100, 190);
        OPImageViewS other = new OPImageViewS(RuntimeEnvironment.getApplication());
        assertEquals(1, load(other, new ByteArrayInputStream(paintData()), view.getFilledIds()));
        other.setAllSortColors(view.getAllSortColor());
        assertEquals("sun,wall,ground", other.getFilledIds());
        assertEquals("#fdd835,#43a047", other.getAllSortColor());
        assertEquals(37, other.getColorPercent());
        assertEquals(2, other.getColorsNotPaint());
        assertNotNull(other.getMyDrawable());
    }

    @Test
    public void unreadableDataAsksForARetryAndEmptyDataGivesUp() throws Exception {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertEquals(-1, load(new OPImageViewS(RuntimeEnvironment.getApplication()), broken, ""));
        assertEquals(-2, load(new OPImageViewS(RuntimeEnvironment.getApplication()),
                new ByteArrayInputStream("<svg viewBox=\"0 0 10 10\"></svg>".getBytes()), ""));
    }
}
