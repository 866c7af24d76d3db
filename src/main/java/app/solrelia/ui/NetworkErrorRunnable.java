/*
 * Sets the test screen's status icon to the error_wangluo drawable and its text to the
 * lianwangshibai string resource.
 */
package app.solrelia.ui;

import com.bx.live.mobile.R;
import com.moon.android.activity.WangluoceshiActivity;

public class NetworkErrorRunnable implements Runnable {
    public final NetworkTestTask owner;

    public NetworkErrorRunnable(NetworkTestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getStatusIcon(owner.activity).setImageResource(R.drawable.error_wangluo);
        WangluoceshiActivity.getStatusText(owner.activity).setText(R.string.lianwangshibai);
    }
}
