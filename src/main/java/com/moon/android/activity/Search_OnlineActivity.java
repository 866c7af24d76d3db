/*
 * Runs the online search screen on top of the shared result area, adding an input field and a
 * letter and digit key grid. prepareInput queues searchTask on the handler, and any pending copy
 * is dropped first. search sends message 2 to the handler on empty input. Otherwise it sends 1,
 * then a request carrying a SearchOnlineEngineListener that is given the keyword. The answer is
 * handled outside this class.
 */
package com.moon.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.bx.live.mobile.R;
import com.moon.android.model.SearchResModel_Speech;

import java.util.ArrayList;
import java.util.List;

import app.common.util.AppLog;
import app.core.SpeechEngine;
import app.solrelia.ui.SearchOnlineClickListener;
import app.solrelia.ui.SearchOnlineEngineListener;
import app.solrelia.ui.SearchOnlineHandler;
import app.solrelia.ui.SearchOnlineItemClickListener;
import app.solrelia.ui.SearchOnlineProgramClickListener;
import app.solrelia.ui.SearchOnlineSuggestClickListener;
import app.adapter.TextListAdapter;

/**
 * 在线搜索：屏幕键盘输入，每次输入后向服务器搜索，结果按分类显示
 */
public class Search_OnlineActivity extends SearchResultActivity {
    public EditText searchInput;
    public List<String> keyList = new ArrayList<>();
    public List<SearchResModel_Speech.Category> searchResults = new ArrayList<>();
    /**
     * After onCreate this is the same object as categoryAdapter, not a second adapter.
     */
    public TextListAdapter searchAdapter;
    public final Runnable searchTask = this::search;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Search_OnlineActivity.class));
    }

    /**
     * 每次键盘输入前调用：输入改变后再搜索一次
     */
    public static void prepareInput(Search_OnlineActivity activity) {
        // Dropping the pending searchTask before posting keeps one search queued, and that search
        // reads the text at the moment it runs.
        activity.mHandler.removeCallbacks(activity.searchTask);
        activity.mHandler.post(activity.searchTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);
        // Must come after setContentView and before the lines below, which use mHandler,
        // categoryView and programView.
        initResultViews(new SearchOnlineHandler(this));
        searchAdapter = categoryAdapter;
        searchInput = findViewById(R.id.search_input);
        SearchActivity.addKeys(keyList);
        GridView keyGrid = findViewById(R.id.key_grid);
        keyGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keyList));
        keyGrid.setOnItemClickListener(new SearchOnlineSuggestClickListener(this));
        SearchOnlineClickListener clickListener = new SearchOnlineClickListener(this);
        findViewById(R.id.linear_back_online).setOnClickListener(clickListener);
        findViewById(R.id.linear_clear_online).setOnClickListener(clickListener);
        findViewById(R.id.linear_space_online).setOnClickListener(clickListener);
        categoryView.setOnItemClickListener(new SearchOnlineItemClickListener(this));
        programView.setOnItemClickListener(new SearchOnlineProgramClickListener(this));
        // Starts in the same state that search produces for an empty input.
        mHandler.sendEmptyMessage(2);
    }

    public final void search() {
        String keyword = searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            mHandler.sendEmptyMessage(2);
            return;
        }
        mHandler.sendEmptyMessage(1);
        // The keyword is handed over so the listener knows which text was searched, even if the
        // field has changed by the time the answer arrives.
        SpeechEngine.request(AppLog.searchUrl, keyword, 1, 100, new SearchOnlineEngineListener(this, keyword));
    }
}
