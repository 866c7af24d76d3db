/*
 * Hides the activity's tip view on the handler's thread for any message, ignoring what and any
 * payload.
 */
package app.iptv.init;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bx.live.activity.MainActivity;

public class HideHandler extends Handler {
    public final MainActivity activity;

    public HideHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity.getTipView(activity).setVisibility(View.GONE);
    }
}
