/*
 * UI task that marks the delay check as passed and shows the measured delay after its fixed label.
 */
package app.solrelia.ui;

import com.bx.live.mobile.R;
import com.moon.android.activity.WangluoceshiActivity;

public class NetworkDelayRunnable implements Runnable {
    public final NetworkTestTask owner;
    public final String delay;

    public NetworkDelayRunnable(NetworkTestTask owner, String delay) {
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getDelayIcon(owner.activity).setImageResource(R.drawable.right_wangluo);
        // The delay string is shown as given, with no parsing or units added.
        WangluoceshiActivity.getDelayText(owner.activity).setText("延迟:" + delay);
    }
}
