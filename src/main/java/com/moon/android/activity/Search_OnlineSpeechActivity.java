/*
 * Shows the result of a speech search for the keyword passed in the "keyword" extra, using the
 * shared result area. onCreate shows the keyword, puts one click listener and one selected
 * listener on both lists, and finally sends message 1000 to its handler. requestSearch sends
 * message 1, then calls SpeechEngine with a SearchOnlineSpeechCallback. handleResult passes the
 * answer text to showResults.
 */
package com.moon.android.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bx.live.mobile.R;

import app.core.SpeechEngine;
import app.solrelia.ui.SearchOnlineSpeechCallback;
import app.solrelia.ui.SearchOnlineSpeechHandler;
import app.solrelia.ui.SearchOnlineSpeechItemClickListener;
import app.solrelia.ui.SearchOnlineSpeechSelectedListener;

/**
 * 语音搜索结果：打开时带 "keyword"，搜索后按分类显示节目
 */
public class Search_OnlineSpeechActivity extends SearchResultActivity {
    /**
     * Never null: a missing extra becomes "".
     */
    public String keyword = "";

    public static String getKeyword(Search_OnlineSpeechActivity activity) {
        return activity.keyword;
    }

    /**
     * Unlike the online screen, the URL, page and size come from the caller instead of being fixed
     * here.
     */
    public static void requestSearch(Search_OnlineSpeechActivity activity, String url, String keyword, int page, int size) {
        activity.mHandler.sendEmptyMessage(1);
        SpeechEngine.request(url, keyword, page, size, new SearchOnlineSpeechCallback(activity));
    }

    public static void handleResult(Search_OnlineSpeechActivity activity, String result) {
        activity.showResults(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_speech);
        initResultViews(new SearchOnlineSpeechHandler(this));
        String extra = getIntent().getStringExtra("keyword");
        keyword = extra == null ? "" : extra;
        ((TextView) findViewById(R.id.tv_keyword)).setText(keyword);
        // One instance of each listener is shared by the category list and the program grid.
        AdapterView.OnItemClickListener clickListener = new SearchOnlineSpeechItemClickListener(this);
        AdapterView.OnItemSelectedListener selectedListener = new SearchOnlineSpeechSelectedListener(this);
        categoryView.setOnItemClickListener(clickListener);
        categoryView.setOnItemSelectedListener(selectedListener);
        programView.setOnItemClickListener(clickListener);
        programView.setOnItemSelectedListener(selectedListener);
        // Sent last, once the keyword and all the listeners are in place.
        mHandler.sendEmptyMessage(1000);
    }
}
