package ads;

public final class AdCleaner {
    private static final AdCleaner instance = new AdCleaner();

    public static AdCleaner getInstance() {
        return instance;
    }
}
