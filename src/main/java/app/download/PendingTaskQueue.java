/*
 * Keeps tasks that are waiting for the download service to connect. When it connects, it runs them
 * in the order they were added, then publishes a connection event.
 */
package app.download;

import com.liulishuo.filedownloader.services.FDServiceSharedHandler;

import event.ServiceConnectedEvent;

import java.util.ArrayList;
import java.util.List;

public final class PendingTaskQueue implements DownloadServiceProxy, FDServiceSharedHandler.a_2 {
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    // Runs the tasks queued before the service connected, then announces the connection.
    @Override
    public void onConnected() {
        // The shallow copy is taken before clearing, so any task queued while these run goes to
        // the emptied list and waits for the next connection.
        final List<Runnable> tasks = (List<Runnable>) pendingTasks.clone();
        pendingTasks.clear();

        for (final Runnable task : tasks) {
            task.run();
        }

        // The event goes out only after every queued task has run.
        DownloadManager.InstanceHolder.instance.publish(new ServiceConnectedEvent());
    }

}
