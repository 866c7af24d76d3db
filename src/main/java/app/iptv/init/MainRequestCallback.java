/*
 * When the request succeeds, builds the stream URL from the activity's base URL plus the given
 * suffix, then loads the channels and starts the player. The response body itself is not read.
 */
package app.iptv.init;

import com.bx.live.activity.MainActivity;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MainRequestCallback extends StringCallback {

    public final MainActivity activity;
    public final String suffix;

    public MainRequestCallback(MainActivity mainActivity, String suffix) {
        this.activity = mainActivity;
        this.suffix = suffix;
    }

    @Override
    public void onSuccess(String str, Call call, Response response) {
        // 处理请求成功的情况
        MainActivity.setUrl(activity, MainActivity.getBaseUrl(activity) + suffix);
        // 加载频道列表并启动播放器
        MainActivity.loadChannels(activity);
        MainActivity.startPlayer(activity);
    }

    /**
     * A failure gets only the library's default handling; no URL is set and the player is not
     * started.
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        // 处理请求失败的情况
        super.onError(call, response, e);
    }

}
