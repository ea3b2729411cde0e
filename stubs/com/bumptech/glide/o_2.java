// Stand-in for com.bumptech.glide.RequestManager under its shrunk name: starts loads for its context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class o_2 {
    public final b_2 b;
    public final Context c;

    public o_2(b_2 glide, Context context) {
        this.b = glide;
        this.c = context;
    }

    public n_2<Drawable> j(String path) {
        return new RequestBuilder<>(b, this, Drawable.class, c).j(path);
    }
}
