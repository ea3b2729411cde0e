/*
 * Holds the one OkHttpClient that both RequestClientFactory.get overloads share. Those overloads
 * create it lazily with double-checked locking on lock, together with the volatile instance field.
 * The constructor adds a host-rewriting interceptor only when the system property is set.
 */
package com.oblenia.coloringbook.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClientHolder {

    public static final Object lock = new Object();

    public static volatile HttpClientHolder instance;

    public final OkHttpClient client;

    /**
     * With the system property paintapp.server (e.g. http://127.0.0.1:8000) every request goes to
     * that server instead, keeping its path.
     */
    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty("paintapp.server");
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException for a malformed value. The calling get
            // catches it and prints it, and no request is sent.
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        client = builder.build();
    }
}
