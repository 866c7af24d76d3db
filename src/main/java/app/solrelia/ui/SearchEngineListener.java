/*
 * Adapts SpeechEngine's callbacks for the keyboard search screen. Each error or result text goes
 * unchanged to the activity's statusListener as a failure or a success.
 */
package app.solrelia.ui;

import com.moon.android.activity.SearchActivity;

import app.core.SpeechEngine;

/**
 * 键盘搜索的服务器结果：交给搜索状态监听
 */
public class SearchEngineListener implements SpeechEngine.MessageListener {
    public final SearchActivity activity;

    public SearchEngineListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.statusListener.onFailure(error);
    }

    @Override
    public void onResult(String result) {
        activity.statusListener.onSuccess(result);
    }
}
