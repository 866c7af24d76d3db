/*
 * Plays the clicked keyboard-search result, taken from the activity's dataList by position. The
 * grid must list dataList in the same order for the index to match.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.SearchActivity;
import com.moon.android.activity.SearchResultActivity;

/**
 * 键盘搜索的结果格子：播放选中的节目
 */
public class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultActivity.play(activity, activity.dataList.get(position));
    }
}
