// Stand-in for OkGo's GET request: common headers, cache mode and timeout, run on okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private final String url;
    private CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    private long timeout;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest cacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public GetRequest setTimeout(long millis) {
        timeout = millis;
        return this;
    }

    /**
     * Headers come only from the common headers, where OkGo's own requests also take per-request
     * headers and params, which this stub has no setters for.
     */
    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        OkGo okGo = OkGo.getInstance();
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try {
            request.url(url);
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onError(null, null, e));
            return;
        }
        OkHttpClient client = okGo.getOkHttpClient();
        if (timeout > 0) {
            client = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        Call call = client.newCall(request.build());
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            Object[] cached = okGo.cache.get(url);
            long cacheTime = okGo.getCacheTime();
            if (cached != null && (cacheTime < 0 || System.currentTimeMillis() - (Long) cached[1] < cacheTime)) {
                main.post(() -> callback.onCacheSuccess((String) cached[0], call));
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> callback.onError(c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                        okGo.cache.put(url, new Object[]{body, System.currentTimeMillis()});
                    }
                    main.post(() -> callback.onSuccess(body, c, response));
                } catch (IOException e) {
                    main.post(() -> callback.onError(c, response, e));
                }
            }
        });
    }
}
