// Stand-in for Vungle's SDK internal presenter and its impression listener, under their shrunk names.
package com.vungle.ads.internal;

import android.view.View;

public class e_2 {
    public interface b_2 {
        void onImpression(View view);
    }
}
