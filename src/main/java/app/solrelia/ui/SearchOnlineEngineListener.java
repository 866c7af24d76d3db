/*
 * Handles the reply to one online search, made for the keyword given at construction.
 */
package app.solrelia.ui;

import com.moon.android.activity.Search_OnlineActivity;

import app.core.SpeechEngine;

/**
 * 在线搜索的服务器结果：出错时提示并显示无结果；输入未变时显示结果
 */
public class SearchOnlineEngineListener implements SpeechEngine.MessageListener {
    public final Search_OnlineActivity activity;
    public final String keyword;

    public SearchOnlineEngineListener(Search_OnlineActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onError(String error) {
        // An error whose text contains "time out" sends message 5, and any other error sends 4.
        // Message 2 follows in both cases.
        activity.mHandler.sendEmptyMessage(error.contains("time out") ? 5 : 4);
        activity.mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResult(String result) {
        // Drops stale replies. A result is shown only if the trimmed input still equals this
        // listener's keyword, so a slower earlier search cannot overwrite the results of a newer
        // one.
        if (keyword.equals(activity.searchInput.getText().toString().trim())) {
            activity.showResults(result);
        }
    }
}
