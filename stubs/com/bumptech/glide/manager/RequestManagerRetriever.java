// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever: gives a request manager for a context.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.o_2;

public final class RequestManagerRetriever {
    private final b_2 glide;

    public RequestManagerRetriever(b_2 glide) {
        this.glide = glide;
    }

    /**
     * A new manager for each call, whereas Glide reuses one per activity or application.
     */
    public o_2 f(Context context) {
        return new o_2(glide, context);
    }

    public o_2 e(Activity activity) {
        return f(activity);
    }

    public o_2 g(Activity activity) {
        return f(activity);
    }
}
