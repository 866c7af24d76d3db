package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.Search_OnlineActivity;

import java.util.List;

/**
 * A tapped suggestion adds only its first character to the search input, not the whole entry.
 */
public class SearchOnlineSuggestClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public SearchOnlineSuggestClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Search_OnlineActivity.prepareInput(activity);
        List<String> list = activity.keyList;
        if (list != null && list.size() > 0) {
            // An empty entry or a position past the list throws here; the error is ignored and the
            // input stays unchanged.
            try {
                activity.searchInput.append(activity.keyList.get(i).charAt(0) + "");
            } catch (Exception e2) {
            }
        }
    }
}
