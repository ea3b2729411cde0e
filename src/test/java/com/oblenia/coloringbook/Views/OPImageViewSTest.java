/*
 * Tests OPImageViewS on its own, with no activity. Each view is laid out at 400 x 400 and fed the
 * house picture's paint data through setInputStream, and the test waits for the callback's code
 * from the loader. A code of 1 means loaded, a stream that fails to read gives -1, and data with
 * no regions gives -2. Painted state moves between views through the filled-ids and colour-order
 * strings.
 */
package com.oblenia.coloringbook.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.oblenia.coloringbook.TestSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The drawing view's rules on the bundled house picture (200 x 200, shown at twice its size). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OPImageViewSTest {
    private OPImageViewS view;

    private static byte[] paintData() throws IOException {
        return TestSteps.bundledFile("c4ca41", "2.data");
    }

    private static int load(OPImageViewS view, InputStream stream, String filledIds) throws InterruptedException {
        // A one-slot array lets the callback write its code from inside the lambda. Zero means no
        // answer yet, so waitFor stops at the first non-zero code, and 0 comes back if none
        // arrives in time.
        int[] result = {0};
        view.setInputStream(stream, false, filledIds, "", (code, message) -> result[0] = code);
        TestSteps.waitFor(() -> result[0] != 0);
        return result[0];
    }

    @Before
    public void setUp() throws Exception {
        view = new OPImageViewS(RuntimeEnvironment.getApplication());
        // At 400 x 400 the 200-unit drawing shows at scale 2 with no offset, so view points are
        // drawing points times two.
        view.layout(0, 0, 400, 400);
        assertEquals(1, load(view, new ByteArrayInputStream(paintData()), ""));
    }

    @Test
    public void filledIdsAndColourOrderRoundTrip() throws Exception {
        // drawColor fills every region of the picked yellow, here the sun and the wall. The tap at
        // (200, 380) is drawing point (100, 190), the ground, filled in green.
        view.switchPickColor("#fdd835");
        view.drawColor();
        view.switchPickColor("#43a047");
        TestSteps.tap(view, 200, 380);
        OPImageViewS other = new OPImageViewS(RuntimeEnvironment.getApplication());
        assertEquals(1, load(other, new ByteArrayInputStream(paintData()), view.getFilledIds()));
        // The second view gets the first one's filled ids at load and its colour order afterwards,
        // and gives both strings back unchanged. That is 37 percent painted, with two colours left
        // unpainted.
        other.setAllSortColors(view.getAllSortColor());
        assertEquals("sun,wall,ground", other.getFilledIds());
        assertEquals("#fdd835,#43a047", other.getAllSortColor());
        assertEquals(37, other.getColorPercent());
        assertEquals(2, other.getColorsNotPaint());
        assertNotNull(other.getMyDrawable());
    }

    @Test
    public void unreadableDataAsksForARetryAndEmptyDataGivesUp() throws Exception {
        // A stream that throws on every read yields -1, while a valid SVG with no shapes yields
        // -2.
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
