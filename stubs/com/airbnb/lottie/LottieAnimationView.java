// Stand-in for com.airbnb.lottie.LottieAnimationView: an ImageView showing a Lottie file's first image, played for the file's length by a ValueAnimator.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.oblenia.coloringbook.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final ArrayList<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    private final ArrayList<LottieImageAsset> images = new ArrayList<>();
    private String imageAssetsFolder;
    private ImageAssetDelegate imageAssetDelegate;
    private boolean loaded;
    private boolean playWhenLoaded;
    private boolean cancelled;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each update only redraws the same bitmap, whereas Lottie draws the composition's
                // layers, shapes and images anew for every frame.
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // As Lottie does, a cancelled run reports its cancel only.
                if (!cancelled) {
                    for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                        listener.onAnimationEnd(animation);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        if (attrs != null) {
            // Only these attributes are read here; Lottie's others, such as speed, progress or a
            // raw resource, have no effect.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);
            imageAssetsFolder = ta.getString(R.styleable.LottieAnimationView_lottie_imageAssetsFolder);
            if (ta.getBoolean(R.styleable.LottieAnimationView_lottie_loop, false)) {
                animator.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (ta.hasValue(R.styleable.LottieAnimationView_lottie_repeatCount)) {
                animator.setRepeatCount(ta.getInt(R.styleable.LottieAnimationView_lottie_repeatCount, 0));
            }
            String fileName = ta.getString(R.styleable.LottieAnimationView_lottie_fileName);
            boolean autoPlay = ta.getBoolean(R.styleable.LottieAnimationView_lottie_autoPlay, false);
            ta.recycle();
            if (fileName != null) {
                setAnimation(fileName);
            }
            if (autoPlay) {
                playAnimation();
            }
        }
    }

    // Reads the file's length (frames op - ip at fr frames a second) and its image assets from the app's assets.
    public void setAnimation(String assetName) {
        loaded = false;
        images.clear();
        // The file is read and parsed at once on the calling thread, whereas Lottie loads an asset
        // file in a background task and caches the composition.
        try (InputStream in = getContext().getAssets().open(assetName)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            animator.setDuration((long) ((json.getDouble("op") - json.getDouble("ip")) * 1000 / json.getDouble("fr")));
            JSONArray assets = json.optJSONArray("assets");
            for (int i = 0; assets != null && i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                if (asset.has("p")) {
                    images.add(new LottieImageAsset(asset.getString("id"), asset.getString("p")));
                }
            }
            loaded = true;
        } catch (Exception e) {
            Log.w("LOTTIE", "Unable to parse composition " + assetName, e);
            return;
        }
        if (playWhenLoaded) {
            playWhenLoaded = false;
            playAnimation();
        }
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public void setImageAssetDelegate(ImageAssetDelegate assetDelegate) {
        this.imageAssetDelegate = assetDelegate;
    }

    public Bitmap updateBitmap(String id, Bitmap bitmap) {
        Bitmap previous = bitmaps.put(id, bitmap);
        showFirstImage();
        return previous;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeAllAnimatorListeners() {
        listeners.clear();
    }

    // Without a loaded file the run waits for one, as Lottie's does.
    public void playAnimation() {
        if (!loaded) {
            playWhenLoaded = true;
            return;
        }
        showFirstImage();
        cancelled = false;
        animator.start();
    }

    public void cancelAnimation() {
        playWhenLoaded = false;
        animator.cancel();
    }

    private void showFirstImage() {
        if (images.isEmpty()) {
            return;
        }
        LottieImageAsset asset = images.get(0);
        Bitmap bitmap = bitmaps.get(asset.getId());
        if (bitmap == null && imageAssetDelegate != null) {
            bitmap = imageAssetDelegate.fetchBitmap(asset);
        } else if (bitmap == null && imageAssetsFolder != null) {
            // An embedded image, whose p holds data rather than a file name, is opened here as a
            // file and only logs a warning, whereas Lottie decodes it.
            try (InputStream in = getContext().getAssets().open(imageAssetsFolder + "/" + asset.getFileName())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("LOTTIE", "Unable to open asset.", e);
            }
        }
        if (bitmap != null) {
            bitmaps.put(asset.getId(), bitmap);
            setImageBitmap(bitmap);
        }
    }
}
