/*
 * TimerTask that, on each tick, posts message what=1 to MainActivity's mHandler, so the work runs
 * on that handler's thread and not on the timer thread.
 */
package app.iptv.init;

import android.os.Message;

import com.bx.live.activity.MainActivity;

import java.util.TimerTask;

public class MainTickTask extends TimerTask {
    public final MainActivity activity;

    public MainTickTask(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // 创建新的消息对象，并设置what字段
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 1;
        // 发送消息到主线程的Handler
        activity.mHandler.sendMessage(msg);
    }
}
