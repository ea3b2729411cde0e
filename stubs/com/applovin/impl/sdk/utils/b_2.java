// Stand-in for AppLovin's SDK activity lifecycle helper, under its shrunk name.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public final class b_2 {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
