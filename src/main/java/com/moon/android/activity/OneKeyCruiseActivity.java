/*
 * Runs a download speed test as soon as the screen opens. startSpeedTest builds the test URL and a
 * temp file path in the cache directory, then runs a SpeedTestTask with a SpeedDownloadListener on
 * the IO thread pool. Listeners reach the status, average and connection views, the sample list
 * and the ping helper through the static getters. The ping helper writes into pingView.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bx.live.mobile.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AppLog;
import app.solrelia.concurrent.ThreadPool;
import app.solrelia.net.PingHelper;
import app.solrelia.ui.SpeedDownloadListener;
import app.solrelia.ui.SpeedTestTask;

/**
 * 一键测速：从服务器下载测速文件，显示实时与平均速度、下载连接和 ping 结果
 */
public class OneKeyCruiseActivity extends Activity {
    /**
     * Always two decimals; e.g. 3.5 prints "3.50" and 12 prints "12.00".
     */
    public DecimalFormat speedFormat = new DecimalFormat("0.00");
    public float averageSpeed;
    /**
     * Created once and never replaced here, so a reference from getSpeedList stays current.
     */
    public List<Float> speedList = new ArrayList<>();
    public TextView statusView, averageSpeedView, connectionsView, speedView, pingView;
    public PingHelper pingHelper;

    // 以下静态方法供外部监听器访问本界面
    public static List<Float> getSpeedList(OneKeyCruiseActivity activity) {
        return activity.speedList;
    }

    public static TextView getStatusView(OneKeyCruiseActivity activity) {
        return activity.statusView;
    }

    public static TextView getAverageSpeedView(OneKeyCruiseActivity activity) {
        return activity.averageSpeedView;
    }

    public static TextView getConnectionsView(OneKeyCruiseActivity activity) {
        return activity.connectionsView;
    }

    public static PingHelper getPingHelper(OneKeyCruiseActivity activity) {
        return activity.pingHelper;
    }

    public static void showSpeed(OneKeyCruiseActivity activity, String speed) {
        // Touches a view, so it must run on the main thread.
        activity.speedView.setText(speed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_cruise);
        statusView = findViewById(R.id.tv_status);
        averageSpeedView = findViewById(R.id.tv_average_speed);
        connectionsView = findViewById(R.id.tv_connections);
        speedView = findViewById(R.id.tv_speed);
        pingView = findViewById(R.id.tv_ping);
        // The views must be found before this, since the helper is given pingView.
        pingHelper = new PingHelper(pingView);
        // Started only after every view and the ping helper exist, since listeners read them
        // through the getters.
        startSpeedTest();
    }

    /**
     * 下载连接打开后再查询该任务的连接信息
     */
    public final void startSpeedTest() {
        String url = AppLog.serverUrl + "/speedtest";
        // Same file name every run, so each test writes to the same cache path.
        String path = new File(getCacheDir(), "speedtest.tmp").getPath();
        SpeedDownloadListener listener = new SpeedDownloadListener(this, this);
        // Runs off the main thread so the download does not block the screen.
        ThreadPool.io().execute(new SpeedTestTask(this, listener, url, path));
    }
}
