// Stand-in for OkGo's string callback: both results are delivered on the main looper.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        if (e != null) e.printStackTrace();
    }
}
