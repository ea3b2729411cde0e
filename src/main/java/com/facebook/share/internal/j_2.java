package com.facebook.share.internal;

import android.content.Context;
import android.os.Vibrator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.oblenia.coloringbook.orm.UserAssetsBox;

import app.util.NetworkUtils;
import app.util.PreviewCache;

public final class j_2 {

    public static String y(Context context) {
        return String.valueOf(UserAssetsBox.getUserAssets().getHint());
    }

    public static String w(Context context) {
        return String.valueOf(UserAssetsBox.getUserAssets().getBucket());
    }

    // No ads and no watermark, only after the ad-free purchase.
    public static boolean R(Context context) {
        return NetworkUtils.isAdFree();
    }

    // No banners, under the same purchase.
    public static boolean K(Context context) {
        return NetworkUtils.isAdFree();
    }

    private static String itemFile(Context context, String itemId, String name) {
        File dir = new File(PreviewCache.getCacheDirectory(context), itemId);
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    // The finished picture, written when the painting is completed.
    public static String x(Context context, String itemId) {
        return itemFile(context, itemId, "finished.jpg");
    }

    // The preview picture that the screens show before the replay.
    public static String G(Context context, String itemId) {
        return itemFile(context, itemId, "preview.jpg");
    }

    // The drawing data the preview replays.
    public static String F(Context context, String itemId) {
        return itemFile(context, itemId, "2.data");
    }

    // The replay video that is shared.
    public static String I(Context context, String itemId) {
        return itemFile(context, itemId, "share.mp4");
    }

    public static String H() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String J() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static void o0(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
