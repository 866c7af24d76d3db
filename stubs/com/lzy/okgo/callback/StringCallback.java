// Stand-in for OkGo's string callback: every result is delivered on the main looper. A stored
// answer (CacheMode.FIRST_CACHE_THEN_REQUEST) comes to onCacheSuccess, the network's to onSuccess.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onCacheSuccess(String s, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
