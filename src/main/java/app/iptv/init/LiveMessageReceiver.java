package app.iptv.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bx.live.activity.MainActivity;
import com.moon.android.broadcast.MsgBroadcastReceiver;

/**
 * 消息广播：msg 交给跑马灯（消息 6），频道 id 交给按 id 换台（消息 1021）
 */
public class LiveMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public final MainActivity activity;

    public LiveMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra(MsgBroadcastReceiver.EXTRA_MSG);
        if (msg != null) {
            activity.mHandler.obtainMessage(6, msg).sendToTarget();
        }
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        if (channelId != null) {
            activity.mHandler.obtainMessage(1021, channelId).sendToTarget();
        }
    }
}
