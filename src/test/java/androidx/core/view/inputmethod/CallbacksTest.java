/*
 * Exercises a_2 in three roles, each built with a target and 0. It groups cursor rows into a map
 * keyed by topic, turns a registration bundle into a token or an IOException, and schedules the
 * stored jobs. Each test builds its inputs directly and checks only the map, the returned value or
 * thrown message, or the scheduler's record.
 */
package androidx.core.view.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;
import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jobs.Job;
import jobs.JobStore;
import messaging.RpcClient;
import scheduling.JobInitializer;
import scheduling.JobScheduler;
import store.EventStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallbacksTest {
    @Test
    public void groupsRowsByTopic() {
        Map<Long, Set<EventStore.Metadata>> byTopic = new HashMap<>();
        MatrixCursor cursor = new MatrixCursor(new String[]{"topic", "key", "value"});
        cursor.addRow(new Object[]{1L, "k1", "v1"});
        cursor.addRow(new Object[]{2L, "k2", "v2"});
        cursor.addRow(new Object[]{1L, "k3", "v3"});

        // Three rows under two topics: topic 1 should collect k1 and k3, and topic 2 only k2.
        new a_2(byTopic, 0).apply(cursor);
        cursor.close();

        assertEquals(2, byTopic.get(1L).size());
        assertEquals("v2", byTopic.get(2L).iterator().next().value);
    }

    @Test
    public void parsesTheRegistrationBundle() throws Exception {
        a_2 parser = new a_2(new RpcClient(), 0);
        Bundle ok = new Bundle();
        ok.putString("registration_id", "token");
        // A registration_id value comes back unchanged.
        assertEquals("token", parser.then(Tasks.forResult(ok)));

        Bundle reset = new Bundle();
        reset.putString("error", "RST");
        // An "RST" error becomes IOException "INSTANCE_ID_RESET", and a bundle with neither key
        // gives "SERVICE_NOT_AVAILABLE".
        assertEquals("INSTANCE_ID_RESET",
                assertThrows(IOException.class, () -> parser.then(Tasks.forResult(reset))).getMessage());
        assertEquals("SERVICE_NOT_AVAILABLE",
                assertThrows(IOException.class, () -> parser.then(Tasks.forResult(new Bundle()))).getMessage());
    }

    @Test
    public void schedulesEveryStoredJobOnce() {
        JobStore store = new JobStore();
        store.jobs.add(new Job());
        store.jobs.add(new Job());
        JobScheduler scheduler = new JobScheduler();

        // Two stored jobs must give two scheduler entries, with the first job's entry holding 1.
        new a_2(new JobInitializer(store, scheduler), 0).execute();

        assertEquals(2, scheduler.scheduled.size());
        assertEquals(Integer.valueOf(1), scheduler.scheduled.get(store.jobs.get(0)));
    }
}
