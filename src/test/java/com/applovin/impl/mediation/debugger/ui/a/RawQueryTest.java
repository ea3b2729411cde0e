/*
 * Robolectric test that g_2, given a SQLiteStore, a SQL string, an empty map and a QueryResult
 * builder, returns a QueryResult when applied to a database.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import results.QueryResult;
import storage.SQLiteStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RawQueryTest {
    @Test
    public void runsTheQueryThroughTheCursorHandler() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table stays empty, so the check is on the type of the result, not on any row.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, events_dropped_count INTEGER)");

        Object result = new g_2(new SQLiteStore(), "SELECT log_source, events_dropped_count FROM log_event_dropped", new HashMap<>(),
                new QueryResult.Builder()).apply(db);

        assertTrue(result instanceof QueryResult);
    }
}
