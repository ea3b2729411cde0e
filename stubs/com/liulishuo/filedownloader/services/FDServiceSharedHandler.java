// Stand-in for FileDownloader's FDServiceSharedHandler: a_2 is told when the in-process download service connects.
package com.liulishuo.filedownloader.services;

public final class FDServiceSharedHandler {

    public interface a_2 {
        void onConnected();
    }
}
