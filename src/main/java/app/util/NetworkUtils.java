package app.util;

import billing.PlayBilling;

public final class NetworkUtils {
    public static final String PRODUCT_NO_ADS = "no_ads";

    // True once the no-ads product is bought.
    public static boolean isAdFree() {
        return PlayBilling.isPurchased(PRODUCT_NO_ADS);
    }
}
