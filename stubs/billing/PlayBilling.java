// Stand-in for Google Play billing as the app sees it: nothing is ever paid here; only a test's own setPurchase call records a purchase.
package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class PlayBilling {
    private static final Set<String> purchases = new HashSet<>();

    public interface PurchaseListener {
        void onPurchaseResult(String productId, boolean purchased);
    }

    public static void setPurchase(String productId) {
        purchases.add(productId);
    }

    public static boolean isPurchased(String productId) {
        return purchases.contains(productId);
    }

    public static void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseResult(productId, purchases.contains(productId));
    }

    public static void consume(String productId) {
        purchases.remove(productId);
    }
}
