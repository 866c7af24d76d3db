/*
 * Plays the clicked online search program, taken from the activity's programList by position. The
 * grid position is used directly as the list index, so the grid must present programList in the
 * same order.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.SearchResultActivity;
import com.moon.android.activity.Search_OnlineActivity;

/**
 * 在线搜索的节目格子：播放选中的节目
 */
public class SearchOnlineProgramClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public SearchOnlineProgramClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultActivity.play(activity, activity.programList.get(position));
    }
}
