// Stand-in for com.bumptech.glide.Glide: the process-wide loader, set up on first use with the app's module.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static b_2 glide;
    public final Context context;
    public final k_2 registry = new k_2();
    public final RequestManagerRetriever retriever = new RequestManagerRetriever((b_2) this);

    Glide(Context context) {
        this.context = context;
        // What Glide's generated module does: hand the registry to the app's module.
        new com.oblenia.coloringbook.http.GlideApp().a(context, registry);
    }

    public static synchronized RequestManagerRetriever c(Context context) {
        if (glide == null) {
            glide = new b_2(context.getApplicationContext());
        }
        return glide.retriever;
    }
}
