/*
 * Runs the keyboard search screen, which has an input field, a grid of letter and digit keys and a
 * grid of results. A search is posted to mHandler as the shared searchTask. When it runs, search()
 * trims the input and sends a request through SpeechEngine with a SearchEngineListener. showResult
 * later parses the answer into dataList and sends message 666 to the handler. The static accessors
 * let the listener classes reach this screen's fields. Those fields are only usable after onCreate
 * has found the views.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.bx.live.mobile.R;
import com.google.gson.Gson;
import com.moon.android.model.SearchResModel_Speech;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextListAdapter;
import app.common.util.AppLog;
import app.core.SpeechEngine;
import app.solrelia.common.search.MessageListener;
import app.solrelia.ui.SearchClickListener;
import app.solrelia.ui.SearchEngineListener;
import app.solrelia.ui.SearchHandler;
import app.solrelia.ui.SearchItemClickListener;
import app.solrelia.ui.SearchResultClickListener;
import app.solrelia.ui.SearchStatusListener;
import app.solrelia.ui.SearchTextWatcher;

/**
 * 键盘搜索：屏幕键盘输入，每次输入后搜索，结果是全部匹配的节目
 */
public class SearchActivity extends Activity {
    /**
     * Set in onCreate, and search reads its text, so no search may run before onCreate.
     */
    public EditText searchInput;
    public List<String> keyList = new ArrayList<>();
    /**
     * showResult replaces this list on each answer instead of appending to it, so it only ever
     * holds the programs of the latest result.
     */
    public List<SearchResModel_Speech.ResProgram> dataList = new ArrayList<>();
    public TextListAdapter adapter;
    public View loadingView;
    /**
     * Built when the activity object is constructed, before onCreate, with this activity passed
     * in.
     */
    public Handler mHandler = new SearchHandler(this);
    public TextWatcher textWatcher = new SearchTextWatcher(this);
    public MessageListener statusListener = new SearchStatusListener(this);
    /**
     * Set to true by search when a request goes out, and set back to false by showResult.
     */
    public boolean searching;
    /**
     * One Runnable instance is kept so that removeCallbacks in onKeyInput can find a pending
     * search by identity and drop it.
     */
    public final Runnable searchTask = this::search;

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(SearchActivity activity) {
        return activity.mHandler;
    }

    public static View getLoadingView(SearchActivity activity) {
        return activity.loadingView;
    }

    public static TextWatcher getTextWatcher(SearchActivity activity) {
        return activity.textWatcher;
    }

    public static void setSearching(SearchActivity activity, boolean searching) {
        activity.searching = searching;
    }

    /**
     * 每次键盘输入前调用：输入改变后再搜索一次
     */
    public static void onKeyInput(SearchActivity activity) {
        // Removing the pending task first keeps at most one search queued. Two key presses before
        // the looper runs give a single search, and that search reads the latest text.
        activity.mHandler.removeCallbacks(activity.searchTask);
        activity.mHandler.post(activity.searchTask);
    }

    /**
     * 屏幕键盘的键：A 到 Z，再 0 到 9（两个搜索页共用）
     */
    public static void addKeys(List<String> keys) {
        // Adds 26 letters and then 10 digits, 36 keys in all: index 0 is "A", index 25 is "Z" and
        // index 26 is "0".
        for (char c = 'A'; c <= 'Z'; c++) {
            keys.add(String.valueOf(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            keys.add(String.valueOf(c));
        }
    }

    public static void showResult(SearchActivity activity, String result) {
        setSearching(activity, false);
        // Gson calls the model's no-arg constructor, so a JSON object without a program field
        // leaves the empty list set by the initializer.
        activity.dataList = new Gson().fromJson(result, SearchResModel_Speech.class).getProgram();
        // The list is swapped before the message is sent, so the handler sees the new data.
        activity.mHandler.sendEmptyMessage(666);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(textWatcher);
        loadingView = findViewById(R.id.loading_view);
        // addKeys appends on each call, so it runs once here to avoid doubled keys.
        addKeys(keyList);
        GridView keyGrid = findViewById(R.id.key_grid);
        keyGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keyList));
        keyGrid.setOnItemClickListener(new SearchItemClickListener(this));
        // A single listener instance serves the back, clear and space buttons.
        SearchClickListener clickListener = new SearchClickListener(this);
        findViewById(R.id.linear_back).setOnClickListener(clickListener);
        findViewById(R.id.linear_clear).setOnClickListener(clickListener);
        findViewById(R.id.linear_space).setOnClickListener(clickListener);
        adapter = new TextListAdapter(this);
        GridView resultGrid = findViewById(R.id.result_grid);
        resultGrid.setAdapter(adapter);
        resultGrid.setOnItemClickListener(new SearchResultClickListener(this));
    }

    public final void search() {
        String keyword = searchInput.getText().toString().trim();
        // Input that is empty or only spaces starts no request and leaves the loading view and the
        // earlier results as they are.
        if (keyword.isEmpty()) {
            return;
        }
        setSearching(this, true);
        loadingView.setVisibility(View.VISIBLE);
        AppLog.log("search " + keyword);
        // Asks for page 1 with 100 as the size argument, using the search URL that MyApplication
        // builds from the server address.
        SpeechEngine.request(AppLog.searchUrl, keyword, 1, 100, new SearchEngineListener(this));
    }
}
