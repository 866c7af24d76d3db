/*
 * Sets the status icon on the owner's activity to the right_wangluo drawable and the status text
 * to the lianwangzhengchang string resource.
 */
package app.solrelia.ui;

import com.bx.live.mobile.R;
import com.moon.android.activity.WangluoceshiActivity;

public class NetworkNormalRunnable implements Runnable {
    public final NetworkTestTask owner;

    public NetworkNormalRunnable(NetworkTestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getStatusIcon(owner.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getStatusText(owner.activity).setText(R.string.lianwangzhengchang);
    }
}
