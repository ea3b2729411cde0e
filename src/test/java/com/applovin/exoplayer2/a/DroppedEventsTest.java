/*
 * Robolectric test that feeds a three-row cursor of count and log_source to new z_2(store, 5) and
 * checks the totals that EventStore records as dropped.
 */
package com.applovin.exoplayer2.a;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.store.EventStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DroppedEventsTest {
    @Test
    public void recordsEachRowAsDroppedAtMaxRetries() {
        EventStore store = new EventStore();
        // The column names are the ones the rows are read by.
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "log_source"});
        cursor.addRow(new Object[]{3, "a"});
        cursor.addRow(new Object[]{2, "b"});
        cursor.addRow(new Object[]{4, "a"});

        new z_2(store, 5).apply(cursor);
        cursor.close();

        // Counts for the same source add up under "source/MAX_RETRIES_REACHED": "a" gets 3 + 4 = 7
        // and "b" gets 2.
        assertEquals(Integer.valueOf(7), store.dropped.get("a/MAX_RETRIES_REACHED"));
        assertEquals(Integer.valueOf(2), store.dropped.get("b/MAX_RETRIES_REACHED"));
    }
}
