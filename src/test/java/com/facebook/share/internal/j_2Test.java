/*
 * Robolectric tests of two j_2 checks that depend on the no-ads purchase, and of the value that
 * the daily streak uses as its prefix.
 */
package com.facebook.share.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.util.NetworkUtils;
import billing.PlayBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class j_2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adFreeOnlyAfterThePurchase() {
        // Without any purchase, both R and K return false.
        assertFalse(j_2.R(context));
        assertFalse(j_2.K(context));
        // Sets the purchase and consumes it in finally, so the billing state does not carry into
        // other tests.
        PlayBilling.setPurchase(NetworkUtils.PRODUCT_NO_ADS);
        try {
            assertTrue(j_2.R(context));
        } finally {
            PlayBilling.consume(NetworkUtils.PRODUCT_NO_ADS);
        }
    }

    @Test
    public void todayHasNoUnderscoreForTheDailyStreak() {
        // The daily streak stores its count after an underscore, so this value must not contain
        // one.
        assertFalse(j_2.H().contains("_"));
    }
}
