/*
 * Timer task that posts an empty message with what 1 to the main activity's handler on each run,
 * moving the work onto that handler's thread.
 */
package app.iptv.init;

import com.bx.live.activity.MainActivity;

import java.util.TimerTask;

public class TickTask extends TimerTask {
    public final MainActivity activity;

    public TickTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
