// Stand-in for ironSource's device helper (shrunk com.ironsource.environment.h_2): C is the advertising id, D limit-ad-tracking, from the ad identity service.
package com.ironsource.environment;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class h_2 {

    public static String C(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public static String D(Context context) {
        return String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled());
    }
}
