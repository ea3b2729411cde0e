// Stand-in for Yandex's monetization SDK ExoPlayer downloader, under its shrunk name.
package com.monetization.ads.exo.offline;

public class e_2 {
    public static void a(e_2 downloader, long contentLength, long bytesDownloaded, long bytesTotal) { }
}
