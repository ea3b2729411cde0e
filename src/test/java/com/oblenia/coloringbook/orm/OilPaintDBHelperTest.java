/*
 * Exercises the painting database helper and the user asset counters on a Robolectric application,
 * calling init before each test and again midway so later reads come after a reopen. One test
 * takes an item from a loaded row through in-progress to completed, checking each stage's fields,
 * that completing drops the in-progress record, and that deleting clears it. The other checks that
 * hint and bucket counts change, survive the reopen, and that the bucket count stops at zero.
 */
package com.oblenia.coloringbook.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OilPaintDBHelperTest {

    @Before
    public void open() {
        reopen();
    }

    /**
     * init must return true; calling it again inside a test is used as a reopen of the database.
     */
    private static void reopen() {
        assertTrue(OilPaintDBHelper.init(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void paintingMovesFromInProgressToCompleted() {
        assertNull(OilPaintDBHelper.queryPaintingItem("a1"));
        OilPaintDBHelper.updatePaintingItem("loaded_data", "a1", 7);
        OilPaintDBHelper.updatePaintingItem("inprogress", "a1", "1,2", "ff0000", "ff0000,00ff00", 40);
        // After the in-progress write, the same item has no completed record yet.
        assertNull(OilPaintDBHelper.queryPaintingItem("completed", "a1"));

        PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem("inprogress", "a1");
        assertEquals("1,2", item.getFilledIds());
        assertEquals("ff0000", item.getPickColor());
        assertEquals("ff0000,00ff00", item.getAllSortColor());
        assertEquals(40, item.getPercent());

        OilPaintDBHelper.updatePaintingItem("completed", "a1", "1,2,3", "00ff00", "00ff00", 100);
        OilPaintDBHelper.updatePaintingItem("a1", "/sdcard/a1.jpg");
        // Reopens first, so the completed values are read back after a fresh init.
        reopen();
        assertNull(OilPaintDBHelper.queryPaintingItem("inprogress", "a1"));
        item = OilPaintDBHelper.queryPaintingItem("completed", "a1");
        assertEquals("1,2,3", item.getFilledIds());
        assertEquals(100, item.getPercent());
        assertNull(OilPaintDBHelper.queryPaintingItem("b2"));

        OilPaintDBHelper.deletePaintingItem("a1");
        assertNull(OilPaintDBHelper.queryPaintingItem("a1"));
    }

    @Test
    public void countsSurviveReopen() {
        int hints = UserAssetsBox.getUserAssets().getHint();
        int buckets = UserAssetsBox.getUserAssets().getBucket();
        // The update methods return the new total, here the old count plus 3 and minus 1.
        assertEquals(hints + 3, UserAssetsBox.updateHint(3));
        assertEquals(buckets - 1, UserAssetsBox.updateBucket(-1));
        reopen();
        assertEquals(hints + 3, UserAssetsBox.getUserAssets().getHint());
        assertEquals(buckets - 1, UserAssetsBox.getUserAssets().getBucket());
        // Subtracting 100 returns 0: the bucket count does not go below zero.
        assertEquals(0, UserAssetsBox.updateBucket(-100));
    }
}
