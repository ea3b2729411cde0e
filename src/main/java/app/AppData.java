package app;

/**
 * Values held for the running app; advertisingId is "" until AdvertisingIdTask stores it.
 */
public final class AppData {

    public static String advertisingId = "";
}
