// Stand-in for Play billing's BillingResult.
package com.android.billingclient.api;

public class BillingResult {
}
