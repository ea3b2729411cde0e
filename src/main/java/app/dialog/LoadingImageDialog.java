/*
 * Non-cancellable dialog that shows a loading image, loaded with Glide in show under a cache
 * signature tied to the app version and night mode. Its callback, countdown and adLoaded fields
 * are shared with CountdownTimerTask, which decrements countdown, sets adLoaded and reports
 * success or failure. dismiss cancels any timer and calls onCancel only when a callback is set and
 * no ad was marked loaded.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.oblenia.coloringbook.R;

public final class LoadingImageDialog extends Dialog {
    public final Activity activity;
    public ImageView imageView;
    public Callback callback;
    /**
     * Cancelled in dismiss when non-null, so no later tick acts on a closed dialog.
     */
    public CountDownTimer timer;
    /**
     * Seconds left to show; CountdownTimerTask displays it and decrements it down to 0.
     */
    public int countdown = 5;
    /**
     * Set before dismiss when an ad is ready, so dismiss skips onCancel.
     */
    public boolean adLoaded = false;

    public LoadingImageDialog(Activity activity) {
        super(activity, R.style.ThemeDialogCustom);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_image_layout);
        setCancelable(false);
        imageView = findViewById(R.id.imageview);
    }

    @Override
    public final void show() {
        super.show();
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.c(activity).e(activity);
        Integer resourceId = R.drawable.ic_loading_indicator;
        Context managerContext = requestManager.c;
        com.bumptech.glide.b_2 glide = requestManager.b;
        com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2<>(glide, requestManager, Drawable.class, managerContext);
        com.bumptech.glide.n_2 loadBuilder = requestBuilder.B(resourceId);
        // Cache signature built from the app version and the night-mode bits
        Context context = requestBuilder.B;
        String packageName = context.getPackageName();
        // Version keys are cached per package name in a shared concurrent map, so the package
        // lookup normally runs once per package.
        ConcurrentHashMap versionKeys = p0.b_2.a;
        v.f_2 versionKey = (v.f_2) versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info, the key falls back to a random UUID, so entries cached under
            // it will not match once the map is rebuilt.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            p0.d_2 newKey = new p0.d_2(version);
            // putIfAbsent keeps whichever key another thread stored first; it returns null only
            // when this call inserted, and then the new key is used.
            versionKey = (v.f_2) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Day and night images get separate cache entries.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        p0.a_2 signature = new p0.a_2(nightMode, versionKey);
        loadBuilder.v((m0.g_2) new m0.g_2().o(signature)).y(imageView);
    }

    @Override
    public final void dismiss() {
        if (timer != null) {
            timer.cancel();
        }

        // This runs for any dismiss before an ad is marked loaded, including the one in
        // CountdownTimerTask.onFinish after onAdFailed, so a failed load reports both onAdFailed
        // and onCancel.
        if (callback != null && !adLoaded) {
            callback.onCancel();
        }

        super.dismiss();
    }

    /**
     * Outcome hooks for the ad wait: CountdownTimerTask reports success and failure, and dismiss
     * reports cancellation.
     */
    public interface Callback {
        void onAdFailed();

        void onAdLoadSuccess();

        void onCancel();
    }
}
