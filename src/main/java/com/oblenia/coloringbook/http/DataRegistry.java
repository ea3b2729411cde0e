/*
 * Loads remote JSON configuration for banners and categories and keeps the parsed data in the
 * BannerData, CategoryData and DailyData singletons. registerLoaders must be called first, because
 * it stores the context that loadData and parseLocalData use. It builds one DataRequest per
 * source, keyed by canonical class name in loaders. loadData applies each cached file, queues
 * every request in pendingQueue and drains the queue through retryPending. retryPending calls the
 * RequestClientFactory method by reflection. DataRequest.ResultListener puts failed requests back
 * on the queue, and a network callback drains it again whenever a network becomes available.
 */
package com.oblenia.coloringbook.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblenia.coloringbook.GameApplication;
import com.oblenia.coloringbook.item.BannerData;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.DailyData;

import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import app.util.AppUtils;
import app.util.PreviewCache;

public final class DataRegistry {

    /**
     * These class-name constants serve both as keys of loaders and as the target values that
     * parseLocalData compares against.
     */
    public static final String bannerClassName = BannerData.class.getCanonicalName();

    public static final String categoryClassName = CategoryData.class.getCanonicalName();

    public static final String dailyClassName = DailyData.class.getCanonicalName();

    public static DataRegistry instance;

    /**
     * Maps a canonical class name to its DataRequest. Insertion order makes loadData handle the
     * category loader before the banner loader.
     */
    public final LinkedHashMap loaders = new LinkedHashMap();

    /**
     * Requests waiting to be sent. loadData and the failure paths of DataRequest.ResultListener
     * add to it, and retryPending removes from it.
     */
    public final LinkedBlockingDeque pendingQueue = new LinkedBlockingDeque();

    public Context context;

    public static DataRegistry getInstance() {
        synchronized(DataRegistry.class) {
            if (DataRegistry.instance == null) {
                instance = new DataRegistry();
            }

            return instance;
        }
    }

    public final void registerLoaders(GameApplication context) {
        this.context = context;
        // requestName must match a public static RequestClientFactory method that takes one
        // ResponseListener, because retryPending looks the method up by this string.
        DataRequest request = new DataRequest(CategoryData.class, "com.receive.category.data", "listCategories", "libCategroyData.dat", "load_config_lib_categroy");
        // The constructor does not set the context. The listener needs it later to save the cache
        // file and to log events.
        request.context = this.context;
        loaders.put(categoryClassName, request);

        DataRequest request2 = new DataRequest(BannerData.class, "com.receive.category.banner.data", "listMainBanner", "libBannerData.dat", "load_config_lib_banner");
        request2.context = this.context;
        loaders.put(bannerClassName, request2);
        // This call comes after this.context is assigned, since loadData calls getSystemService on
        // it straight away.
        loadData();
    }

    /**
     * Parses the cached files first, then runs every loader's request; failed ones wait in
     * pendingQueue until the network comes back.
     */
    public final void loadData() {
        for (Object request : loaders.values()) {
            // The cached file is applied before the request is queued. The singleton therefore
            // holds the last saved data even when the network request later fails.
            parseLocalData(((DataRequest) request).targetClass.getCanonicalName(), ((DataRequest) request).fileName);
            pendingQueue.add(request);
        }
        // Daily data has no loader, so only its cached file is read and it is never requested.
        parseLocalData(dailyClassName, "libDailyData.dat");
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A NetworkRequest built with no arguments matches the default capabilities. Each
        // onAvailable call runs another pass over the queue.
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                retryPending();
            }
        });
        // First pass, without waiting for a connectivity change.
        retryPending();
    }

    /**
     * Runs each request queued so far once through the RequestClientFactory method its
     * requestName names.
     */
    public final void retryPending() {
        // The loop count is fixed at the starting queue size. A request re-added during the pass
        // waits for the next pass instead of looping forever. With two queued requests, exactly
        // two polls run.
        for (int n = pendingQueue.size(); n > 0; n--) {
            DataRequest request = (DataRequest) pendingQueue.poll();
            if (request == null) {
                return;
            }
            try {
                // The receiver is null because the target is static. An unknown method name throws
                // NoSuchMethodException, which is printed, and the polled request is not
                // re-queued.
                RequestClientFactory.class.getMethod(request.requestName, RequestClientFactory.ResponseListener.class).invoke(null, request.listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once the cached text for target parses to a non-null object and is handed to
     * that type's singleton init. An unknown target returns false without reading a file.
     */
    public final boolean parseLocalData(String target, String fileName) {
        Throwable e2;
        // 解析成功后即为 true，即使随后的 init 出错也保持 true
        boolean isSuccess = false;
        try {
            if (bannerClassName.equals(target)) {
                // A null parse result returns false and leaves the existing singleton data
                // untouched.
                BannerData data = JSON.parseObject(PreviewCache.load(this.context, fileName), BannerData.class);
                if (data == null) {
                    return false;
                }
                isSuccess = true;
                BannerData banner = BannerData.Instance();
                banner.init(data);
                return true;
            }

            if (categoryClassName.equals(target)) {
                CategoryData data = JSON.parseObject(PreviewCache.load(this.context, fileName), CategoryData.class);
                if (data == null) {
                    return false;
                }
                isSuccess = true;
                CategoryData category = CategoryData.Instance();
                category.init(data);
                return true;
            }

            if (dailyClassName.equals(target)) {
                DailyData dData = JSON.parseObject(PreviewCache.load(this.context, fileName), DailyData.class);
                if (dData == null) {
                    return false;
                }
                isSuccess = true;
                DailyData daily = DailyData.Instance();
                daily.init(dData);
                return true;
            }

            return false;
        } catch (Exception e1) {
            e2 = e1;
        }

        // Reached only after an exception from load, parse or init. The failure is reported as an
        // "unexpected" event with the target, the file name and the message.
        e2.printStackTrace();
        JSONObject info = new JSONObject();
        info.put("target", target);
        info.put("datName", fileName);
        info.put("message", e2.getMessage());
        AppUtils.logEventWithInfo(this.context, "unexpected", info.toString());
        return isSuccess;
    }
}
