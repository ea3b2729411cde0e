/*
 * An event pool with one shared instance, created when InstanceHolder is first loaded.
 */
package app.download;

import event.EventPool;

public final class DownloadManager extends EventPool {

    public static final class InstanceHolder {
        public static final DownloadManager instance = new DownloadManager();
    }
}
