/*
 * Measures how reachable a host is by timing TCP connects instead of ICMP. probe makes COUNT
 * connect attempts, each limited to TIMEOUT ms, to the port of AppLog.serverUrl and blocks until
 * all have finished. pingHost runs probe on the IO executor and posts a "host  Nms  P%" line to
 * the TextView on the main thread.
 */
package app.solrelia.net;

import android.net.Uri;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.Socket;

import app.common.util.AppLog;
import app.solrelia.concurrent.ThreadPool;

/**
 * 探测主机：向服务器端口发起若干次 TCP 连接，统计平均延迟与丢包率
 */
public class PingHelper {
    public static final int COUNT = 4;
    public static final int TIMEOUT = 1000;
    private final TextView resultView;

    public PingHelper(TextView resultView) {
        this.resultView = resultView;
    }

    /**
     * 在 IO 线程探测 host，结果显示在 resultView
     */
    public void pingHost(String host) {
        ThreadPool.io().execute(() -> {
            long[] result = probe(host);
            String text = host + "  " + result[0] + "ms  " + result[1] + "%";
            ThreadPool.mainThread().execute(() -> resultView.setText(text));
        });
    }

    /**
     * 返回 {平均延迟毫秒, 丢包百分比}；端口取服务器地址的端口，没有则 80
     */
    public static long[] probe(String host) {
        // getPort returns -1 when the server URL names no port, and that case falls back to 80.
        int port = Uri.parse(AppLog.serverUrl).getPort();
        if (port < 0) {
            port = 80;
        }
        int ok = 0;
        long total = 0;
        for (int i = 0; i < COUNT; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), TIMEOUT);
                // Only successful connects add time, in whole milliseconds: nanoseconds divided by
                // one million.
                total += (System.nanoTime() - start) / 1000000;
                ok++;
            } catch (Exception e) {
                // 一次失败计为一次丢包
            }
        }
        // The average covers successful attempts only. For example, connects of 30, 40 and 50 ms
        // with one failure give {40, 25}. With no success the result is {0, 100}, which avoids
        // dividing by zero.
        return new long[]{ok == 0 ? 0 : total / ok, (COUNT - ok) * 100L / COUNT};
    }
}
