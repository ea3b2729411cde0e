/*
 * Robolectric test of PreviewCache's in-memory copy of an item's drawing data file. The test
 * writes the file, reads it through openCachedStream under two keys, and checks that the first
 * read is kept until clear is called on the item's folder.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.facebook.share.internal.j_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreviewCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Drains the whole stream and decodes it as UTF-8 for comparison.
     */
    private static String read(ByteArrayInputStream in) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void write(String path, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void drawingDataStreamIsKeptInMemoryUntilItsFolderIsCleared() throws Exception {
        String itemDir = PreviewCache.getCacheDirectory(context) + File.separator + "a1";
        String path = j_2.F(context, "a1");
        // The data file must be "2.data" inside the item's cache folder, the same folder that
        // clear later empties.
        assertEquals(itemDir + File.separator + "2.data", path);
        // The stream is null before the file exists.
        assertNull(PreviewCache.openCachedStream(context, "pl", "a1", path));

        write(path, "<svg>1</svg>");
        assertEquals("<svg>1</svg>", read(PreviewCache.openCachedStream(context, "pl", "a1", path)));
        write(path, "<svg>2</svg>");
        // A second read under "pl" still returns the first contents, so the stream comes from
        // memory and not from the changed file.
        assertEquals("<svg>1</svg>", read(PreviewCache.openCachedStream(context, "pl", "a1", path)));
        // A read under "pvf" sees the new contents, so each key caches separately.
        assertEquals("<svg>2</svg>", read(PreviewCache.openCachedStream(context, "pvf", "a1", path)));

        PreviewCache.clear(itemDir);
        // Clearing the folder drops the "pl" entry, and the next read picks up the file's current
        // contents.
        assertEquals("<svg>2</svg>", read(PreviewCache.openCachedStream(context, "pl", "a1", path)));
    }
}
