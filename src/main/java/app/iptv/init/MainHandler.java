/*
 * Turns message codes into tab switches on MainActivity: 0 selects tab 0 and 1 selects tab 1, both
 * passing true. Other codes are ignored. It is built with no Looper argument, so it runs on the
 * creating thread's looper.
 */
package app.iptv.init;

import android.os.Handler;
import android.os.Message;

import com.bx.live.activity.MainActivity;

public class MainHandler extends Handler {
    public final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // 根据消息类型切换标签
        if (msg.what == 0) {
            MainActivity.switchTab(activity, 0, true);
        } else if (msg.what == 1) {
            MainActivity.switchTab(activity, 1, true);
        }
    }
}
