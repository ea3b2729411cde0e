/*
 * Builds CDN and store URLs and sends asynchronous GET requests through the shared
 * HttpClientHolder client, wrapped by FirebasePerfOkHttpClient. The two get overloads differ only
 * in the callback. A ResponseListener gets the whole body as text through StringResponseCallback,
 * and a PaintListener gets a stream through PaintResponseCallback. listMainBanner and
 * listCategories are called by name through reflection from DataRegistry, so renaming them stops
 * those requests.
 */
package com.oblenia.coloringbook.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Request;

public class RequestClientFactory {
    private static final boolean BuildPro = false;
    private static final String _ID = "14";

    public static final String CDN_BASE = "https://cdn.paintapp.example/op_dev";
    public static final String CDN_URL = CDN_BASE + "/" + _ID;

    /* 静态初始化时会在末尾追加 _ID */
    public static String _D = "https://store.paintapp.example/op_dev";
    public static final String URL_MORE = "https://files.paintapp.example/op_dev/more.json";

    /**
     * Joins the parts with "/" and drops the last slash: {"a","b"} gives "a/b/" and then "a/b". An
     * empty array makes subSequence(0, -1) throw.
     */
    private static String create(String[] param) {
        StringBuilder buf = new StringBuilder();

        for (String s : param) {
            buf.append(s).append("/");
        }

        return buf.subSequence(0, buf.length() - 1).toString();
    }

    private static final String URL_MAIN_BANNER = create(new String[]{_D = create(new String[]{_D, _ID}), "cfg", "banner.json"});
    /**
     * Gives .../op_dev/14/cfg/all.json only because the initializer above has already appended _ID
     * to _D.
     */
    private static final String URL_MAIN_LIST = create(new String[]{_D, "cfg", "all.json"});

    private static final String URL_CONFIG = create(new String[]{_D, "cfg", "config.json"});

    public static String getCover(String name) {
        return create(new String[]{CDN_URL, "items", name, "cover.jpg"});
    }

    public static String getData(String name) {
        return create(new String[]{CDN_URL, "items", name, "data.zip"});
    }

    public static String getImages(String path) {
        return create(new String[]{CDN_URL, path});
    }

    public static String getImages2(String path) {
        // Unlike getImages, this leaves out the _ID segment.
        return create(new String[]{CDN_BASE, path});
    }

    public static void listMainBanner(RequestClientFactory.ResponseListener listener) {
        get(URL_MAIN_BANNER, listener);
    }

    public static void listCategories(RequestClientFactory.ResponseListener listener) {
        get(URL_MAIN_LIST, listener);
    }

    public static void getConfig(RequestClientFactory.ResponseListener listener) {
        get(URL_CONFIG, listener);
    }

    public static void get(String url, RequestClientFactory.ResponseListener listener) {
        try {
            // The instance field is volatile, so the unlocked check is safe to repeat inside the
            // lock.
            if (HttpClientHolder.instance == null) {
                synchronized (HttpClientHolder.lock) {
                    if (HttpClientHolder.instance == null) {
                        HttpClientHolder.instance = new HttpClientHolder();
                    }
                }
            }
            HttpClientHolder holder = HttpClientHolder.instance;
            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            Request request = builder.build();
            // The response arrives later on an OkHttp thread. If building or enqueuing throws, for
            // example on an invalid URL, the exception is only printed and the listener is never
            // called.
            FirebasePerfOkHttpClient.enqueue(holder.client.newCall(request), new StringResponseCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The PaintListener parameter type selects the stream-based overload.
     */
    public static void loadPaintData(String url, final RequestClientFactory.PaintListener listener) {
        get(url, listener);
    }

    public static void get(String url, final RequestClientFactory.PaintListener listener) {
        try {
            if (HttpClientHolder.instance == null) {
                synchronized (HttpClientHolder.lock) {
                    if (HttpClientHolder.instance == null) {
                        HttpClientHolder.instance = new HttpClientHolder();
                    }
                }
            }
            HttpClientHolder holder = HttpClientHolder.instance;
            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            Request request = builder.build();
            FirebasePerfOkHttpClient.enqueue(holder.client.newCall(request), new PaintResponseCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResponseListener {
        void success(String result);

        void failed(int code, String message);
    }

    /**
     * Has no methods. PaintResponseCallback relies on a cast to GameActivity.DownloadCallback
     * instead.
     */
    public interface PaintListener {
    }

}
