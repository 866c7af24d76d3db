/*
 * Starts the speed-test download through the listener, then launches a ConnectionInfoTask for the
 * same url with the task id that startDownload returned. The order matters because the query needs
 * that id.
 */
package app.solrelia.ui;

import com.moon.android.activity.OneKeyCruiseActivity;

/**
 * 测速下载：下载连接打开后再查询该任务的连接信息
 */
public class SpeedTestTask implements Runnable {
    public final OneKeyCruiseActivity activity;
    public final SpeedDownloadListener listener;
    public final String url;
    public final String path;

    public SpeedTestTask(OneKeyCruiseActivity activity, SpeedDownloadListener listener, String url, String path) {
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        int taskId = listener.startDownload(url, path);
        new ConnectionInfoTask(activity, activity, taskId, url).execute();
    }
}
