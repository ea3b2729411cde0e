package app;

public final class AppData {
    public static String advertisingId = "";
}
