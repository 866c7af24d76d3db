/*
 * Provides the result area shared by the two search screens. A subclass calls setContentView, then
 * initResultViews with its own handler, and then sets its own list listeners. showResults parses
 * the JSON answer and groups the programs by category id, in the order they appear. It keeps only
 * the categories that have programs, then either clears the area or selects the first category.
 * The static getters and setters let the listener classes read and change the shared state. play
 * opens the player with the chosen program.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.moon.android.model.SearchResModel_Speech;
import com.moon.android.player.BaseVideoViewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.TextListAdapter;
import app.common.util.AppLog;

/**
 * 在线搜索与语音搜索共用的结果区：分类列表、节目网格、加载/无结果/内容三种状态和位置显示
 */
public abstract class SearchResultActivity extends Activity {
    public Context mContext;
    public Handler mHandler;
    public View loadingView, contentView, emptyView;
    public TextView positionView;
    public AbsListView categoryView, programView;
    public TextListAdapter categoryAdapter, programAdapter;
    /**
     * showResults rebuilds this list on each call; it holds only categories that have at least one
     * program, in the order the server sent them.
     */
    public List<SearchResModel_Speech.Category> categoryList = new ArrayList<>();
    /**
     * Keyed by ResProgram.getCategory. The LinkedHashMap keeps the ids in the order in which each
     * id's first program appeared.
     */
    public Map<Integer, List<SearchResModel_Speech.ResProgram>> programMap = new LinkedHashMap<>();
    /**
     * Never filled in this class; it changes only through setProgramList.
     */
    public List<SearchResModel_Speech.ResProgram> programList = new ArrayList<>();
    /**
     * Changed only through the static setters below.
     */
    public int totalCount, selectedIndex;

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(SearchResultActivity activity) {
        return activity.mHandler;
    }

    public static View getLoadingView(SearchResultActivity activity) {
        return activity.loadingView;
    }

    public static View getContentView(SearchResultActivity activity) {
        return activity.contentView;
    }

    public static View getEmptyView(SearchResultActivity activity) {
        return activity.emptyView;
    }

    public static List<SearchResModel_Speech.Category> getCategoryList(SearchResultActivity activity) {
        return activity.categoryList;
    }

    public static Map<Integer, List<SearchResModel_Speech.ResProgram>> getProgramMap(SearchResultActivity activity) {
        return activity.programMap;
    }

    public static List<SearchResModel_Speech.ResProgram> getProgramList(SearchResultActivity activity) {
        return activity.programList;
    }

    public static void setProgramList(SearchResultActivity activity, List<SearchResModel_Speech.ResProgram> list) {
        activity.programList = list;
    }

    public static TextListAdapter getCategoryAdapter(SearchResultActivity activity) {
        return activity.categoryAdapter;
    }

    public static TextListAdapter getProgramAdapter(SearchResultActivity activity) {
        return activity.programAdapter;
    }

    public static int getTotalCount(SearchResultActivity activity) {
        return activity.totalCount;
    }

    public static void setTotalCount(SearchResultActivity activity, int totalCount) {
        activity.totalCount = totalCount;
    }

    public static int getSelectedIndex(SearchResultActivity activity) {
        return activity.selectedIndex;
    }

    public static void setSelectedIndex(SearchResultActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    public static void updatePosition(SearchResultActivity activity, int index, int total) {
        // Shows a 1-based position, so index 4 with total 12 gives "5/12". A total of 0 clears the
        // text whatever the index is.
        activity.positionView.setText(total == 0 ? "" : (index + 1) + "/" + total);
    }

    /**
     * 打开播放器播放搜索到的节目
     */
    public static void play(Context context, SearchResModel_Speech.ResProgram program) {
        // The int sid and category become strings by appending "", so s = 1205 becomes "1205".
        // BaseVideoViewActivity reads the extra under the same key "intent_param1".
        context.startActivity(new Intent(context, BaseVideoViewActivity.class).putExtra("intent_param1",
                new VodProgram(program.getS() + "", program.getName(), program.getL(), program.getCategory() + "")));
    }

    /**
     * 找到结果区的视图；分类列表与节目网格的监听由各界面设置
     */
    protected void initResultViews(Handler handler) {
        // Must run after setContentView, because findViewById only finds views in the layout that
        // is already set.
        mContext = this;
        mHandler = handler;
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);
        emptyView = findViewById(R.id.empty_view);
        positionView = findViewById(R.id.tv_position);
        categoryView = findViewById(R.id.speech_list);
        programView = findViewById(R.id.speech_grid);
        // Each list gets its own adapter; Search_OnlineActivity reuses categoryAdapter as its
        // searchAdapter.
        categoryAdapter = new TextListAdapter(this);
        programAdapter = new TextListAdapter(this);
        categoryView.setAdapter(categoryAdapter);
        programView.setAdapter(programAdapter);
    }

    /**
     * 解析结果：节目按分类归组，没有节目显示无结果，否则显示内容并选中第一个分类
     */
    public void showResults(String result) {
        SearchResModel_Speech model = new Gson().fromJson(result, SearchResModel_Speech.class);
        // New collections are made on each call, so a list handed out earlier by getCategoryList
        // or getProgramMap still holds the old result.
        categoryList = new ArrayList<>();
        programMap = new LinkedHashMap<>();
        // For example, programs in categories 3, 5 and 3 give the map {3: [first, third], 5:
        // [second]}.
        for (SearchResModel_Speech.ResProgram program : model.getProgram()) {
            List<SearchResModel_Speech.ResProgram> list = programMap.get(program.getCategory());
            if (list == null) {
                programMap.put(program.getCategory(), list = new ArrayList<>());
            }
            list.add(program);
        }
        // If the server lists categories 3, 5 and 7 against the map above, only 3 and 5 are kept.
        // A program whose category is never listed stays in the map but has no category row.
        for (SearchResModel_Speech.Category category : model.getCategory()) {
            if (programMap.containsKey(category.getCid())) {
                categoryList.add(category);
            }
        }
        AppLog.log("search result " + categoryList.size() + " categories");
        categoryAdapter.setData(categoryList);
        categoryAdapter.notifyDataSetChanged();
        if (categoryList.isEmpty()) {
            // On the empty path the program grid and the position are cleared, so items from the
            // previous search do not stay on screen. Then message 2 is sent.
            programAdapter.setData(null);
            programAdapter.notifyDataSetChanged();
            updatePosition(this, 0, 0);
            mHandler.sendEmptyMessage(2);
            return;
        }
        // Message 3 is sent first. Then a click on row 0, with a null view and id 0, runs the
        // item-click listener that the subclass set on categoryView.
        mHandler.sendEmptyMessage(3);
        categoryView.performItemClick(null, 0, 0);
    }
}
