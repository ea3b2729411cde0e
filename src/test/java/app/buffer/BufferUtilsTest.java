/*
 * Tests readUtf8Line and select on a BufferedSource built with one byte segment per string, so
 * every read crosses segment boundaries. Each test checks the returned value and, where it
 * matters, what is left in size or head.
 */
package app.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.io.BufferedSource;
import app.io.SelectOptions;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BufferUtilsTest {
    // Options "abc" (0) and "abd" (1): a run of "ab", then a choice of 'c' or 'd'.
    private static final SelectOptions OPTIONS =
            new SelectOptions(new int[] {-2, -1, 'a', 'b', -5, 2, -1, 'c', 'd', 0, 1});

    private static BufferedSource source(String... chunks) {
        byte[][] bytes = new byte[chunks.length][];
        for (int i = 0; i < chunks.length; i++) {
            bytes[i] = chunks[i].getBytes(StandardCharsets.UTF_8);
        }
        return new BufferedSource(bytes);
    }

    @Test
    public void readsLinesWithAndWithoutCarriageReturn() throws Exception {
        BufferedSource source = source("ab\r", "\ncd\n");
        // "\r" ends the first segment and "\n" starts the next, yet the line is still "ab";
        // afterwards 3 bytes, "cd\n", remain of the 7.
        assertEquals("ab", BufferUtilsKt.readUtf8Line(source, 3));
        assertEquals(3, source.size);
        assertEquals("cd", BufferUtilsKt.readUtf8Line(source, 2));
        // Reading "cd" and its newline leaves no segment behind.
        assertNull(source.head);
    }

    @Test
    public void selectsAcrossSegments() {
        BufferedSource source = source("a", "bd", "!");
        // "a" and "bd" sit in separate segments and select returns 1, for "abd"; size is still 4,
        // the length of all the data.
        assertEquals(1, BufferUtilsKt.select(source, OPTIONS, false));
        assertEquals(4, source.size);
    }

    @Test
    public void selectRunsOutOfData() {
        // With only "ab" available, the result is -2 when the flag is true and -1 when it is
        // false; "ax" gives -1 even with the flag true.
        assertEquals(-2, BufferUtilsKt.select(source("a", "b"), OPTIONS, true));
        assertEquals(-1, BufferUtilsKt.select(source("a", "b"), OPTIONS, false));
        assertEquals(-1, BufferUtilsKt.select(source("ax"), OPTIONS, true));
    }
}
