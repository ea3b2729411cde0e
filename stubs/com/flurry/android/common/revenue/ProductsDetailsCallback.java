// Stand-in for Flurry's revenue ProductsDetailsCallback.
package com.flurry.android.common.revenue;

public interface ProductsDetailsCallback {
}
