/*
 * Gathers static helpers for screens. Event logging goes only to Logcat under one tag. The other
 * helpers read device resources, assets, package data or storage. The asset and version reads
 * return null or "" instead of throwing, and the remote config load reports back through a network
 * listener.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.http.RequestClientFactory;
import com.oblenia.coloringbook.item.AppConfig;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;

import java.io.File;
import java.io.InputStream;

public final class AppUtils {

    private static final String TAG = "AppEvent";

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEventWithInfo(Context context, String event, String info) {
        Log.i(TAG, event + ": " + info);
    }

    public static void logEventWithItem(Context context, String event, String itemId, String value) {
        Log.i(TAG, event + ": " + itemId + ", " + value);
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds half up for positive values. At density 2.0, 10 dp gives 20.5 and then 20; at
        // 1.5, 3 dp gives 5.0 and then 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screen layouts both count as tablets; normal and small do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        // The stream is closed either way; a read or decode failure yields null.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Returns true only if the permission is already held. Otherwise it asks and returns
        // false, and the answer reaches the activity's onRequestPermissionsResult with
        // requestCode.
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    public static void deleteArtwork(Context context, String itemId) {
        // Removes the database row first, then the three files from j_2's paths. A file that is
        // not there makes delete return false, which is ignored.
        OilPaintDBHelper.deletePaintingItem(itemId);
        new File(j_2.x(context, itemId)).delete();
        new File(j_2.G(context, itemId)).delete();
        new File(j_2.I(context, itemId)).delete();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showRewardDialog(Activity activity) {
        // The null listener lets OK simply close the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(com.oblenia.coloringbook.R.string.share_reward_tip)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Loads the remote config into AppConfig; a failure keeps the defaults.
     */
    public static void initRemoteConfig(Context context) {
        // The response arrives later through the listener, and context stays held until then.
        RequestClientFactory.getConfig(new RequestClientFactory.ResponseListener() {
            @Override
            public void success(String result) {
                AppConfig config = JSON.parseObject(result, AppConfig.class);
                // A null parse leaves the current AppConfig values in place.
                if (config != null) {
                    AppConfig.getIns().init(config);
                }
            }

            @Override
            public void failed(int code, String message) {
                // On failure the code and message are only logged, and the defaults stay.
                logEventWithInfo(context, "remote_config_fail", code + ":" + message);
            }
        });
    }
}
