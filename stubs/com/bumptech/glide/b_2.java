// Stand-in for com.bumptech.glide.Glide under its shrunk name; the instance Glide.c creates.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 extends Glide {
    b_2(Context context) {
        super(context);
    }
}
