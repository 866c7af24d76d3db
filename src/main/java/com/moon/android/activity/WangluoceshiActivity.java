/*
 * Runs the network test screen, which shows an icon and a text line for status, delay and loss.
 * onCreate finds all six views and only then starts a NetworkTestTask on the IO pool. The task is
 * given this activity and the host part of AppLog.serverUrl, and it can reach the views through
 * the static getters.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.live.mobile.R;

import app.common.util.AppLog;
import app.solrelia.concurrent.ThreadPool;
import app.solrelia.ui.NetworkTestTask;
import app.util.StringUtils;

/**
 * 网络测试：到服务器主机的连通、延迟与丢包
 */
public class WangluoceshiActivity extends Activity {
    public ImageView statusIcon, delayIcon, lossIcon;
    public TextView statusText, delayText, lossText;

    // 以下静态方法供外部监听器访问本界面
    public static ImageView getStatusIcon(WangluoceshiActivity activity) {
        return activity.statusIcon;
    }

    public static TextView getStatusText(WangluoceshiActivity activity) {
        return activity.statusText;
    }

    public static ImageView getDelayIcon(WangluoceshiActivity activity) {
        return activity.delayIcon;
    }

    public static TextView getDelayText(WangluoceshiActivity activity) {
        return activity.delayText;
    }

    public static ImageView getLossIcon(WangluoceshiActivity activity) {
        return activity.lossIcon;
    }

    public static TextView getLossText(WangluoceshiActivity activity) {
        return activity.lossText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangluoceshi);
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        delayIcon = findViewById(R.id.iv_delay);
        delayText = findViewById(R.id.tv_delay);
        lossIcon = findViewById(R.id.iv_loss);
        lossText = findViewById(R.id.tv_loss);
        // The test runs off the main thread. AppLog.serverUrl is filled in MyApplication.onCreate
        // from R.string.server_url, so it is set before any activity starts.
        ThreadPool.io().execute(new NetworkTestTask(this, StringUtils.getHost(AppLog.serverUrl)));
    }
}
