/*
 * Robolectric tests that run c_2 against an eventstore.EventStore and against a
 * RemoteConfigClient. The first builds an in-memory SQLite database with just the two tables the
 * code touches. The second records which ConfigStore instances are loaded, and in what order.
 */
package com.applovin.exoplayer2.e.b;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eventstore.EventStore;
import remoteconfig.ConfigStore;
import remoteconfig.RemoteConfigClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreCallbacksTest {
    @Test
    public void clearsDroppedEventsAndStampsTheUploadTime() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, events_dropped_count INTEGER)");
        db.execSQL("INSERT INTO log_event_dropped VALUES ('a', 2)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (1)");

        // The EventStore clock is fixed at 1234, so the stamped time is predictable.
        new c_2(new EventStore(() -> 1234L)).apply(db);

        // The dropped-event rows are removed, and the upload time moves from 1 to the clock's
        // 1234.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234L, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void loadsBothConfigStores() throws Exception {
        List<ConfigStore> loaded = new ArrayList<>();
        // A subclass that notes each load call and then defers to the real load.
        class Recording extends ConfigStore {
            @Override
            public Task<Object> load() {
                loaded.add(this);
                return super.load();
            }
        }
        ConfigStore primary = new Recording();
        ConfigStore secondary = new Recording();

        // Runnable::run as the executor runs work on the calling thread, so both loads have
        // happened by the time then returns.
        new c_2(new RemoteConfigClient(primary, secondary, Runnable::run)).then(null);

        // The list order shows that primary loads before secondary.
        assertEquals(Arrays.asList(primary, secondary), loaded);
    }
}
