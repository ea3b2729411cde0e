// Stand-in for Flurry's revenue BillingManager.
package com.flurry.android.common.revenue;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public class BillingManager {
    public static void c(ProductsDetailsCallback callback, BillingResult result, List details) { }
}
