/*
 * Main-thread handler for the speech search screen. Codes 1 to 3 choose which one of the loading,
 * empty and content views is visible. Codes 4 and 6 to 11 show error toasts; 8, 9 and 11 are the
 * codes the speech callback sends. 1000 starts a search for the current keyword, 2000 hands the
 * recognized text to handleResult, and other codes, including 5, are ignored.
 */
package app.solrelia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.moon.android.activity.Search_OnlineSpeechActivity;

import app.common.util.AppLog;

public class SearchOnlineSpeechHandler extends Handler {
    public final Search_OnlineSpeechActivity activity;

    public SearchOnlineSpeechHandler(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // All three views are set in each state case, so exactly one stays visible.
                Search_OnlineSpeechActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
                Search_OnlineSpeechActivity.getContentView(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getEmptyView(activity).setVisibility(View.GONE);
                break;
            case 2:
                Search_OnlineSpeechActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                Search_OnlineSpeechActivity.getLoadingView(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getContentView(activity).setVisibility(View.GONE);
                break;
            case 3:
                Search_OnlineSpeechActivity.getContentView(activity).setVisibility(View.VISIBLE);
                Search_OnlineSpeechActivity.getLoadingView(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getEmptyView(activity).setVisibility(View.GONE);
                break;
            case 4:
                Toast.makeText(activity.mContext, "Err: 500", Toast.LENGTH_LONG).show();
                break;
            case 6:
                Toast.makeText(activity.mContext, "Code:4003", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(activity.mContext, "Code:4005", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(activity.mContext, "Code:4004", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(activity.mContext, "Code:4002", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(activity.mContext, "Code:4000", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                Toast.makeText(activity.mContext, "Code:4001", Toast.LENGTH_SHORT).show();
                break;
            case 1000:
                // The search uses the shared AppLog.searchUrl and the keyword held by the
                // activity, with 1 and 100 as the last two arguments.
                Search_OnlineSpeechActivity.requestSearch(activity, AppLog.searchUrl, Search_OnlineSpeechActivity.getKeyword(activity), 1, 100);
                break;
            case 2000: // 处理结果
                try {
                    // msg.obj is cast to String. A non-string object or a failure inside
                    // handleResult is caught and printed, so the handler keeps processing later
                    // messages.
                    String messages = (String) msg.obj;
                    Search_OnlineSpeechActivity.handleResult(activity,messages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
