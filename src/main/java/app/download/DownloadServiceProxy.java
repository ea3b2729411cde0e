package app.download;

/**
 * The download service as the app reaches it: in its own process or in this one.
 */
public interface DownloadServiceProxy {
}
