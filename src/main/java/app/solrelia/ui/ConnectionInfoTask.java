/*
 * Queries the P2P library for the HTTP connections of one download task, shows their URLs on the
 * cruise screen and picks a host to ping. doInIOThread builds the connection text, posts it to the
 * UI thread and returns the last non-empty host; onResult then pings that host through the
 * activity's ping helper. When the library returns no connection list, the host of
 * AppLog.serverUrl is pinged instead and an empty host is returned, so onResult pings nothing
 * more.
 */
package app.solrelia.ui;

import android.content.Context;

import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.Debuger;

import com.moon.android.activity.OneKeyCruiseActivity;

import app.solrelia.task.IoTask;
import app.common.util.AppLog;
import app.util.StringUtils;

import java.util.List;

public class ConnectionInfoTask extends IoTask<Context,String> {
    private final OneKeyCruiseActivity activity;
    private final int taskId;
    private final String taskUrl;

    /**
     * 构造器
     */
    public ConnectionInfoTask(OneKeyCruiseActivity activity, Context context, int taskId, String taskUrl) {
        super(context);
        this.activity = activity;
        this.taskId = taskId;
        this.taskUrl = taskUrl;
    }

    @Override
    public String doInIOThread(Context context) {
        // taskId and taskUrl select which task's connections are read; result.getCode() is only
        // used for logging, in the branch where the list is null.
        P2PTrans.DLConnectionsResult result = P2PTrans.getHttpConnectionsResult(taskId, taskUrl);
        List<P2PTrans.DLConnection> conns = result.getConnections();
        String host = "";


        if (null != conns) {
            int size = conns.size();
            StringBuffer connsInfo = new StringBuffer();


            for (int i = 0; i < size; i++) {
                String connHost = StringUtils.getHost(conns.get(i).getUrl());
                connsInfo.append(conns.get(i).getUrl());

                // 保留最后一个非空的主机
                if (!StringUtils.isEmpty(connHost)) {
                    host = connHost;
                }
            }
            activity.runOnUiThread(() -> OneKeyCruiseActivity.getConnectionsView(activity).setText(connsInfo.toString()));

        } else {
            Debuger.printfError("connsInfo", "conns:" + result.getCode());
            String defaultHost = StringUtils.getHost(AppLog.serverUrl);
            OneKeyCruiseActivity.getPingHelper(activity).pingHost(defaultHost);
        }
        return host;
    }

    @Override
    public void onResult(String host) {
        // An empty host was found nowhere, so it is not pinged.
        if (!StringUtils.isEmpty(host)) {
            OneKeyCruiseActivity.getPingHelper(activity).pingHost(host);
        }
    }
}
