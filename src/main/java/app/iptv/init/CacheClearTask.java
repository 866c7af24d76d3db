/*
 * Clears the application cache on whatever thread runs it. Only after clearing returns does it
 * post message 106 to the activity's handler.
 */
package app.iptv.init;

import com.bx.live.activity.IndexActivity;
import com.moon.android.iptv.arb.film.MyApplication;

public class CacheClearTask implements Runnable {
    public final IndexActivity activity;

    public CacheClearTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.clearCache();
        IndexActivity.getHandler(activity).sendEmptyMessage(106);
    }
}
