/*
 * Bridges search outcomes to SearchHandler: a success posts message 2000 with the result text, and
 * a failure clears the searching flag, posts at most one toast code chosen from the text, then
 * posts 2001 to hide the loading view.
 */
package app.solrelia.ui;

import android.os.Message;
import android.text.TextUtils;

import cn.dolit.utils.common.Debuger;

import com.moon.android.activity.SearchActivity;

import app.solrelia.common.search.MessageListener;

public class SearchStatusListener implements MessageListener {
    private final SearchActivity activity;

    /**
     * 构造器
     */
    public SearchStatusListener(SearchActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onSuccess(String strMsg) {
        Debuger.printfError("strMsg", strMsg);
        Message msg = SearchActivity.getHandler(activity).obtainMessage();
        msg.what = 2000;
        msg.obj = strMsg;
        SearchActivity.getHandler(activity).sendMessage(msg);
    }

    @Override
    public void onFailure(String strMsg) {

        SearchActivity.setSearching(activity, false);
        // Checks run in order and only the first match is sent: "time out" gives 8 (toast
        // Code:3002), "Code:2004" gives 9 (Code:3004) and "Code:2003" gives 6 (Code:3003); null,
        // empty or other text sends no toast.
        if (strMsg != null && !TextUtils.isEmpty(strMsg)
                && strMsg.contains("time out")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(8);
        } else if (strMsg != null && !TextUtils.isEmpty(strMsg)
                && strMsg.contains("Code:2004")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(9);
        } else if (strMsg != null && !TextUtils.isEmpty(strMsg)
                && strMsg.contains("Code:2003")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(6);
        }
        SearchActivity.getHandler(activity).sendEmptyMessage(2001);
    }
}
