/*
 * Runs on the main thread after a speed test download finishes: it sets the status to the
 * completed text and shows the listener activity's averageSpeed, formatted with speedFormat plus
 * "Mbps", both in the average view and through showSpeed.
 */
package app.solrelia.ui;

import com.bx.live.mobile.R;
import com.moon.android.activity.OneKeyCruiseActivity;

public class SpeedDoneTask implements Runnable {
    private final SpeedDownloadListener listener;

    /**
     * 构造器
     */
    public SpeedDoneTask(SpeedDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OneKeyCruiseActivity.getStatusView(listener.activity).setText(listener.activity.getString(R.string.speed_test_completed));
        OneKeyCruiseActivity.getAverageSpeedView(listener.activity).setText(listener.activity.getString(R.string.average_speed,listener.activity.speedFormat.format(listener.activity.averageSpeed) + "Mbps"));

        OneKeyCruiseActivity.showSpeed(listener.activity, listener.activity.speedFormat.format(listener.activity.averageSpeed) + "Mbps");
    }
}
