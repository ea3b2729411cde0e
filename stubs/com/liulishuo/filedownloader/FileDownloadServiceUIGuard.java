// Stand-in for FileDownloader's FileDownloadServiceUIGuard: the proxy to a download service in its own process (none runs here).
package com.liulishuo.filedownloader;

import app.download.DownloadServiceProxy;

public final class FileDownloadServiceUIGuard implements DownloadServiceProxy {
}
