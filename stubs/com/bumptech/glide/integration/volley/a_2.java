// Stand-in for Glide's Volley integration (shrunk VolleyUrlLoader a_2, its Factory a_3): the URL loader factory the app registers.
package com.bumptech.glide.integration.volley;

import android.content.Context;

public final class a_2 {
    public static final class a_3 {
        public final Context context;

        public a_3(Context context) {
            this.context = context;
        }
    }
}
