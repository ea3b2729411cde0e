/*
 * Plain JUnit test of PendingTaskQueue.onConnected. Queued tasks run in order, and then one
 * ServiceConnectedEvent goes to the listeners of the DownloadManager singleton.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import event.EventPool;
import event.ServiceConnectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PendingTaskQueueTest {

    @Test
    public void runsQueuedTasksThenPublishesOnce() {
        PendingTaskQueue queue = new PendingTaskQueue();
        List<Object> seen = new ArrayList<>();
        queue.pendingTasks.add(() -> seen.add("task1"));
        // A task queued while the queue runs waits for the next connect.
        queue.pendingTasks.add(() -> queue.pendingTasks.add(() -> seen.add("late")));
        queue.pendingTasks.add(() -> seen.add("task3"));
        EventPool.Listener listener = seen::add;
        // Registers on the shared singleton and removes the listener in finally, so a failed run
        // leaves no listener behind for later tests.
        DownloadManager.InstanceHolder.instance.listeners.add(listener);
        try {
            queue.onConnected();
        } finally {
            DownloadManager.InstanceHolder.instance.listeners.remove(listener);
        }
        // Two tasks, then the event: the queued task counts as neither a result nor a delivery.
        assertEquals(3, seen.size());
        assertEquals("task1", seen.get(0));
        assertEquals("task3", seen.get(1));
        assertTrue(seen.get(2) instanceof ServiceConnectedEvent);
        // Only the task added during the run is still queued, so it was held back rather than run
        // or dropped.
        assertEquals(1, queue.pendingTasks.size());
    }
}
