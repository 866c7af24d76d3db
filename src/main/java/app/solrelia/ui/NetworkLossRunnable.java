/*
 * Shows the packet-loss result. An exact "100%" marks both the status row and the loss row with
 * the error look, while any other value marks only the loss row as passing.
 */
package app.solrelia.ui;

import com.bx.live.mobile.R;
import com.moon.android.activity.WangluoceshiActivity;

public class NetworkLossRunnable implements Runnable {
    public final NetworkTestTask owner;
    public final String packetLoss;

    public NetworkLossRunnable(NetworkTestTask owner, String packetLoss) {
        this.owner = owner;
        this.packetLoss = packetLoss;
    }

    @Override
    public void run() {
        // The match is exact string equality, so a value formatted differently, such as "100.0%",
        // takes the else branch.
        if (packetLoss.equals("100%")) {
            WangluoceshiActivity.getStatusIcon(owner.activity).setImageResource(R.drawable.error_wangluo);
            WangluoceshiActivity.getStatusText(owner.activity).setText(R.string.lianwangshibai);
            WangluoceshiActivity.getLossIcon(owner.activity).setImageResource(R.drawable.error_wangluo);
        } else {
            WangluoceshiActivity.getLossIcon(owner.activity).setImageResource(R.drawable.right_wangluo);
        }
        // The loss text is set in both branches, after the icons.
        WangluoceshiActivity.getLossText(owner.activity).setText("丢包率:" + packetLoss);
    }
}
