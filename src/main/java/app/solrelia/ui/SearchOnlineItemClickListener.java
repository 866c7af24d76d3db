/*
 * When a category row is clicked, loads that category's programs into the program adapter and
 * resets the selection to the first item.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.Search_OnlineActivity;

public class SearchOnlineItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public SearchOnlineItemClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The clicked position indexes the category list, and that entry's cid keys the
            // program map. The result is also kept in activity.programList.
            activity.programList = Search_OnlineActivity.getProgramMap(activity).get(Search_OnlineActivity.getCategoryList(activity).get(position).getCid());
            Search_OnlineActivity.getProgramAdapter(activity).setData(activity.programList);
            Search_OnlineActivity.getProgramAdapter(activity).notifyDataSetChanged();
            // The total is read from the adapter after the data swap, and updatePosition then gets
            // index 0 with that total, for example 0 of 12.
            Search_OnlineActivity.setTotalCount(activity, Search_OnlineActivity.getProgramAdapter(activity).getCount());
            Search_OnlineActivity.setSelectedIndex(activity, 0);
            Search_OnlineActivity.updatePosition(activity, Search_OnlineActivity.getSelectedIndex(activity), Search_OnlineActivity.getTotalCount(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
