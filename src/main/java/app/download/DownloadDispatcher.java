/*
 * Picks the download service proxy from the shared download config. The single instance is built
 * when InstanceHolder is first loaded.
 */
package app.download;

import com.liulishuo.filedownloader.FileDownloadServiceUIGuard;

import config.DownloadConfig;

public final class DownloadDispatcher implements DownloadServiceProxy {
    /**
     * Read only once, so a later change to runInSameProcess does not swap the delegate.
     */
    public final DownloadServiceProxy delegate = DownloadConfig.Holder.instance.runInSameProcess ?
            new PendingTaskQueue() :
            new FileDownloadServiceUIGuard();

    public static final class InstanceHolder {
        public static final DownloadDispatcher instance = new DownloadDispatcher();
    }
}
