// Stand-in for Yandex's mobile ads impl class, under its shrunk name.
package com.yandex.mobile.ads.impl;

public class ji {
    public interface a_2 {
        void a(long contentLength, long bytesDownloaded, long bytesTotal);
    }
}
