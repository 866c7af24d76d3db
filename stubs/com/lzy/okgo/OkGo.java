// Stand-in for the OkGo HTTP client (not served by a registry): the members this app calls,
// handing the work to okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /** Response bodies by url with the time they were stored; see {@link CacheMode}. */
    public final Map<String, Object[]> cache = new ConcurrentHashMap<>();

    /**
     * Only clears the in-memory cache map here, where OkGo's own init takes the application for
     * its setup and keeps cached answers in a database rather than in a map.
     */
    public static void init(Application app) {
        // A new application is a new process: nothing stored by an earlier one is kept.
        getInstance().cache.clear();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public OkGo debug(String tag) {
        // Logs only each request's method and url, where OkGo's debug logging covers more of the
        // exchange.
        return change(builder.addInterceptor(chain -> {
            android.util.Log.d(tag, chain.request().method() + " " + chain.request().url());
            return chain.proceed(chain.request());
        }));
    }

    public OkGo setConnectTimeout(long millis) {
        return change(builder.connectTimeout(millis, TimeUnit.MILLISECONDS));
    }

    public OkGo setReadTimeOut(long millis) {
        return change(builder.readTimeout(millis, TimeUnit.MILLISECONDS));
    }

    public OkGo setWriteTimeOut(long millis) {
        return change(builder.writeTimeout(millis, TimeUnit.MILLISECONDS));
    }

    public OkGo setCookieStore(MemoryCookieStore store) {
        return change(builder.cookieJar(store));
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long millis) {
        cacheTime = millis;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    private synchronized OkGo change(OkHttpClient.Builder ignored) {
        client = null;
        return this;
    }
}
