/*
 * Sets up app-wide state at start-up, but only in the main process. It finds the current process
 * name by reflection, and when that matches the package name it fills static device fields in
 * NetworkStateChecker, starts remote config on a new thread, and then runs AppInitializer, the
 * data loaders and both ad SDK steps in order. Exceptions are printed and swallowed, so one
 * failure skips the steps after it.
 */
package com.oblenia.coloringbook;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.Method;

import ads.AdSdk;
import com.oblenia.coloringbook.http.DataRegistry;
import config.NetworkStateChecker;
import util.AppInitializer;
import app.util.AppUtils;

public class GameApplication extends Application {

    public static boolean isInitialized;

    @Override
    public final void onCreate() {
        super.onCreate();

        // If the reflective lookup fails or returns a non-String, processName stays null, the
        // equals check is false and no initialisation runs.
        String processName = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object object = method.invoke(null);
            if (object instanceof String) {
                processName = (String) object;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // 仅在主进程中初始化
            if (getPackageName().equals(processName)) {
                NetworkStateChecker.sdkInt = Build.VERSION.SDK_INT;

                int versionCode = 0;
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // versionCode stays 0 when the package lookup fails.
                    versionCode = info.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NetworkStateChecker.versionCode = versionCode;
                NetworkStateChecker.dimenSize = getResources().getDimensionPixelSize(R.dimen.default_grid_size);
                NetworkStateChecker.isTablet = AppUtils.isTablet(getApplicationContext());

                new Thread(() -> AppUtils.initRemoteConfig(GameApplication.this)).start();

                // Records AppInitializer's result; it stays false outside the main process or when
                // an earlier step throws.
                isInitialized = AppInitializer.init(this);
                DataRegistry.getInstance().registerLoaders(this);

                AdSdk.getInstance().initApplication(this);

                AdSdk.getInstance().initApplicationDelay(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
