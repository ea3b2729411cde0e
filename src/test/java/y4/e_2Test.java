/*
 * Asserts the BitMatrix that e_2.b returns: an EAN-13 number gives a 104 by 1 row, and "hello" as
 * QR a 29-wide square (21 modules plus a 4-module quiet zone each side) whose (4,4) module is set;
 * MAXICODE throws IllegalArgumentException.
 */
package y4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

import org.junit.Test;

public class e_2Test {

    @Test
    public void encodesOneAndTwoDimensionalFormats() throws Exception {
        BitMatrix ean = new e_2().b("5901234123457", a_2.EAN_13, null).a;
        assertEquals(104, ean.getWidth());
        assertEquals(1, ean.getHeight());

        BitMatrix qr = new e_2().b("hello", a_2.QR_CODE, new EnumMap<>(com.google.zxing.EncodeHintType.class)).a;
        assertEquals(29, qr.getWidth());
        assertTrue(qr.get(4, 4));
    }

    @Test(expected = IllegalArgumentException.class)
    public void formatWithoutWriterThrows() throws Exception {
        new e_2().b("x", a_2.MAXICODE, null);
    }
}
