/*
 * Blocks for up to COUNT connect timeouts while PingHelper probes the host once. It then posts
 * three runnables to the main thread, in this order: connection status, delay text, loss text.
 */
package app.solrelia.ui;

import com.moon.android.activity.WangluoceshiActivity;

import app.solrelia.concurrent.ThreadPool;
import app.solrelia.net.PingHelper;

/**
 * 测试到服务器主机的连接，把连通、延迟与丢包结果交回主线程显示
 */
public class NetworkTestTask implements Runnable {
    public final WangluoceshiActivity activity;
    public final String host;

    public NetworkTestTask(WangluoceshiActivity activity, String host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        long[] result = PingHelper.probe(host);
        // Counts as connected if any attempt got through: loss below 100% means at least one
        // connect succeeded.
        boolean connected = result[1] < 100;
        ThreadPool.mainThread().execute(connected ? new NetworkNormalRunnable(this) : new NetworkErrorRunnable(this));
        ThreadPool.mainThread().execute(new NetworkDelayRunnable(this, result[0] + "ms"));
        ThreadPool.mainThread().execute(new NetworkLossRunnable(this, result[1] + "%"));
    }
}
