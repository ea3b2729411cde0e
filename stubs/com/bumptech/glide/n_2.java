// Stand-in for com.bumptech.glide.RequestBuilder under its shrunk name: loads a file path or drawable resource into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;

public class n_2<TranscodeType> {
    public final Context B;
    private final b_2 glide;
    private final o_2 requestManager;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    /**
     * The cache flags and signature are stored but never read, so every load goes to the file,
     * whereas Glide checks its memory and disk caches keyed with the signature.
     */
    private boolean skipMemoryCache;
    private Object diskCacheStrategy;
    private v.f_2 signature;

    public n_2(b_2 glide, o_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.B = context;
    }

    public n_2<TranscodeType> j(String path) {
        model = path;
        return this;
    }

    public n_2<TranscodeType> B(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public n_2<TranscodeType> p(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public n_2<TranscodeType> d(Object strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public n_2<TranscodeType> v(m0.g_2 options) {
        if (options.signature != null) {
            signature = options.signature;
        }
        return this;
    }

    // Loads at once on the calling thread; a failed load leaves the view empty, as Glide does without an error drawable.
    public void y(ImageView view) {
        Drawable drawable = null;
        if (model instanceof Integer) {
            drawable = B.getDrawable((Integer) model);
        } else if (model instanceof String) {
            try (FileInputStream in = new FileInputStream((String) model)) {
                // The file is decoded at full size, whereas Glide downsamples to the view's size.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(B.getResources(), bitmap);
                }
            } catch (IOException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
        }
        view.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
