/*
 * Ad-free check: true once PlayBilling reports the no_ads product as purchased.
 */
package app.util;

import billing.PlayBilling;

public final class NetworkUtils {

    public static final String PRODUCT_NO_ADS = "no_ads";

    public static boolean isAdFree() {
        return PlayBilling.isPurchased(PRODUCT_NO_ADS);
    }
}
