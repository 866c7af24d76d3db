/*
 * String callback for requests from the main activity whose reply is not read. onError and the
 * other hooks keep StringCallback's own behaviour.
 */
package app.iptv.init;

import com.bx.live.activity.MainActivity;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class NoopCallback extends StringCallback {
    public final MainActivity activity;

    public NoopCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the string response. Only onSuccess is overridden.
     */
    @Override
    public void onSuccess(String str, Call httpCall, Response httpResponse) {
    }
}
