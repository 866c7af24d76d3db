/*
 * Counts replies to the home screen's title requests and shows the home data once all of them have
 * arrived.
 */
package app.solrelia.ui;

import android.os.Handler;
import android.os.Message;

import com.moon.android.activity.IndexActivity;

import app.common.util.AppLog;

public class IndexDataHandler extends Handler {
    public final IndexActivity activity;

    public IndexDataHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // activity.num is a shared counter; when it reaches msg.arg1, the title count, it resets
        // to 0 and the stored title data is rendered. For example, with 3 titles the third message
        // triggers the display.
        activity.num++;
        if (activity.num == msg.arg1) {
            activity.num = 0;
            AppLog.log("step5:首页数据返回成功");
            IndexActivity.showHomeData(activity, msg.obj.toString(), IndexActivity.getTitleDataMap(activity));
        }
    }
}
