package app.core;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索引擎：按关键字向服务器搜索，结果原文交给 onResult；
 * 服务器返回的错误码报为 "Code:码"，超时报为 "time out"
 */
public class SpeechEngine {
    public interface MessageListener {
        void onError(String error);

        void onResult(String result);
    }

    public static void request(String url, String keyword, int page, int size, MessageListener listener) {
        String full = url + "?keyword=" + Uri.encode(keyword) + "&page=" + page + "&size=" + size;
        OkGo.get(full).cacheMode(CacheMode.NO_CACHE).setTimeout(10000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code;
                try {
                    code = new JSONObject(s).optInt("code", -1);
                } catch (Exception e) {
                    onError(call, response, e);
                    return;
                }
                if (code == 0) {
                    listener.onResult(s);
                } else {
                    listener.onError("Code:" + code);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError(e instanceof InterruptedIOException ? "time out" : String.valueOf(e.getMessage()));
            }
        });
    }
}
