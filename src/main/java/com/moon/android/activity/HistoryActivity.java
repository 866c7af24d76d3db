/*
 * Shows play history and favorites from two database tables in one ListView, with two tabs
 * choosing which list the shared adapter shows. onResume reloads both lists each time and redraws
 * the current tab, so returning from another screen shows fresh data. showType is the one place
 * that switches tabs: it sets currentType, tab selection, adapter data and whether the list or the
 * empty text shows. Key, focus, click and popup listeners are separate classes given this
 * activity, reaching its state through the static getters.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextListAdapter;
import app.data.db.DbManager;
import app.solrelia.ui.HistoryClearConfirmListener;
import app.solrelia.ui.HistoryClickListener;
import app.solrelia.ui.HistoryItemClickListener;
import app.solrelia.ui.HistoryListKeyListener;
import app.solrelia.ui.HistoryPopupDismissListener;
import app.solrelia.ui.HistoryTabFocusListener;
import app.solrelia.ui.HistoryTitleKeyListener;

/**
 * 播放记录与收藏：两个标签共用一个列表，可清空当前标签的记录
 */
public class HistoryActivity extends Activity {
    /**
     * Tab ids compared in showType: 0 is history, 1 is favorites.
     */
    public final int historyType = 0;
    public final int favoriteType = 1;
    /**
     * Kept across onResume, so coming back reopens the same tab.
     */
    public int currentType = historyType;
    /**
     * Replaced by a new list from the database on each onResume; empty until the first one.
     */
    public List<VodProgram> historyList = new ArrayList<>();
    public List<VodProgram> favoriteList = new ArrayList<>();
    public TextListAdapter adapter;
    public ListView listView;
    public TextView historyTab, favoriteTab, emptyView;
    /**
     * A new popup is made on each showClearPopup call and stored here.
     */
    public PopupWindow clearPopup;

    // 以下静态方法供外部监听器访问本界面
    public static int getCurrentType(HistoryActivity activity) {
        return activity.currentType;
    }

    public static int getHistoryType(HistoryActivity activity) {
        return activity.historyType;
    }

    public static int getFavoriteType(HistoryActivity activity) {
        return activity.favoriteType;
    }

    public static List<VodProgram> getHistoryList(HistoryActivity activity) {
        return activity.historyList;
    }

    public static List<VodProgram> getFavoriteList(HistoryActivity activity) {
        return activity.favoriteList;
    }

    public static TextListAdapter getAdapter(HistoryActivity activity) {
        return activity.adapter;
    }

    public static View getEmptyView(HistoryActivity activity) {
        return activity.emptyView;
    }

    public static ListView getListView(HistoryActivity activity) {
        return activity.listView;
    }

    public static TextView getHistoryTab(HistoryActivity activity) {
        return activity.historyTab;
    }

    public static TextView getFavoriteTab(HistoryActivity activity) {
        return activity.favoriteTab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyTab = findViewById(R.id.tv_history);
        favoriteTab = findViewById(R.id.tv_favorite);
        listView = findViewById(R.id.lv_history);
        emptyView = findViewById(R.id.tv_empty);
        // Created before any data exists; its data comes only from showType.
        adapter = new TextListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        historyTab.setOnKeyListener(new HistoryTitleKeyListener(this));
        favoriteTab.setOnKeyListener(new HistoryListKeyListener(this));
        // One focus listener instance serves both tabs.
        HistoryTabFocusListener focusListener = new HistoryTabFocusListener(this);
        historyTab.setOnFocusChangeListener(focusListener);
        favoriteTab.setOnFocusChangeListener(focusListener);
        // One click listener instance serves both tabs and the clear button.
        HistoryClickListener clickListener = new HistoryClickListener(this);
        historyTab.setOnClickListener(clickListener);
        favoriteTab.setOnClickListener(clickListener);
        findViewById(R.id.bt_clear).setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading replaces both list objects, so a listener that kept an earlier reference from
        // a getter holds the old list.
        historyList = DbManager.historyDb(this).queryAll();
        favoriteList = DbManager.programDb(this).queryAll();
        // Redraws with whatever tab was open before, history on first open.
        showType(currentType);
    }

    public final void showType(int type) {
        // Set first so getters called from listeners see the new tab.
        currentType = type;
        historyTab.setSelected(type == historyType);
        favoriteTab.setSelected(type == favoriteType);
        // Any type other than historyType shows favorites.
        adapter.setData(type == historyType ? historyList : favoriteList);
        adapter.notifyDataSetChanged();
        // Decided from the adapter after the new data is set; e.g. an empty favorites table hides
        // the list and shows the empty text.
        boolean empty = adapter.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 清空确认弹窗：确定清空当前标签，取消只关闭
     */
    public final void showClearPopup() {
        // Inflated with no parent, so the layout's root params are not applied; the popup sizes to
        // its content.
        View content = LayoutInflater.from(this).inflate(R.layout.popup_clear, null);
        // The last argument makes the popup focusable, so remote keys reach its buttons.
        clearPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both button listeners get this popup instance along with the activity.
        content.findViewById(R.id.bt_confirm).setOnClickListener(new HistoryClearConfirmListener(this, clearPopup));
        content.findViewById(R.id.bt_cancel).setOnClickListener(new HistoryPopupDismissListener(this, clearPopup));
        // listView only supplies the window; the popup is centered with no offset.
        clearPopup.showAtLocation(listView, android.view.Gravity.CENTER, 0, 0);
    }
}
