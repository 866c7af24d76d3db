/*
 * Passes the speech engine's callbacks to the speech search activity's handler. Errors become
 * empty messages coded by their text, and a result is posted as message 2000 with the text as its
 * object. All UI work therefore runs on the handler's thread.
 */
package app.solrelia.ui;

import android.os.Message;
import android.text.TextUtils;

import com.moon.android.activity.Search_OnlineSpeechActivity;

import app.core.SpeechEngine;

public class SearchOnlineSpeechCallback implements SpeechEngine.MessageListener{
    public final Search_OnlineSpeechActivity activity;

    public SearchOnlineSpeechCallback(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Text containing "Code:2004" maps to 8, then "time out" maps to 9, and null, empty or any
        // other text maps to 11. The checks run in that order, so text holding both phrases gets
        // 8.
        if (error != null && !TextUtils.isEmpty(error)) {
            if (error.contains("Code:2004")) {
                Search_OnlineSpeechActivity.getHandler(activity).sendEmptyMessage(8);
            } else if (error.contains("time out")) {
                Search_OnlineSpeechActivity.getHandler(activity).sendEmptyMessage(9);
            } else {
                Search_OnlineSpeechActivity.getHandler(activity).sendEmptyMessage(11);
            }
        } else {
            Search_OnlineSpeechActivity.getHandler(activity).sendEmptyMessage(11);
        }
    }

    @Override
    public void onResult(String result) {
        // obtainMessage takes a pooled message already targeted at the same handler.
        Message msg = Search_OnlineSpeechActivity.getHandler(activity).obtainMessage();
        msg.what = 2000;
        msg.obj = result;
        Search_OnlineSpeechActivity.getHandler(activity).sendMessage(msg);
    }
}
