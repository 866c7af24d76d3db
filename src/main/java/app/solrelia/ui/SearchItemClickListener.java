/*
 * Types the first character of the clicked key label into the search input, after calling
 * SearchActivity.onKeyInput.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.moon.android.activity.SearchActivity;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    /**
     * 构造器
     */
    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SearchActivity.onKeyInput(activity);
        if (activity.keyList != null && activity.keyList.size() > 0) {
            // An out-of-range position or an empty label throws here; the exception is swallowed,
            // so the click adds nothing.
            try{
                activity.searchInput.append(""
                        + activity.keyList.get(position).charAt(0));
            }catch (Exception e){

            }
        }
    }
}
