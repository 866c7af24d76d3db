/*
 * Clicking a suggestion calls prepareInput and then appends the first character of that keyList
 * entry to the search input.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.Search_OnlineActivity;

public class SearchOnlineSuggestClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public SearchOnlineSuggestClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Search_OnlineActivity.prepareInput(activity);
        // A null or empty keyList adds nothing. An empty entry or an out-of-range position throws
        // inside the try and is ignored, so the input stays unchanged.
        if (activity.keyList != null && activity.keyList.size() > 0) {
            try {
                activity.searchInput.append(activity.keyList.get(position).charAt(0) + "");
            } catch (Exception e) {
            }
        }
    }
}
