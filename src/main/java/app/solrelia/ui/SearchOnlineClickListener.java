/*
 * Handles the on-screen keyboard's edit keys for online search, choosing the action by the clicked
 * view's id: remove the last character, clear the field, or append a space. Each branch calls
 * prepareInput first.
 */
package app.solrelia.ui;

import android.view.View;

import com.bx.live.mobile.R;
import com.moon.android.activity.Search_OnlineActivity;

public class SearchOnlineClickListener implements View.OnClickListener {
    public final Search_OnlineActivity activity;

    public SearchOnlineClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.linear_back_online){
            Search_OnlineActivity.prepareInput(activity);
            int length = activity.searchInput.length();
            // An empty field returns early, since delete would otherwise get a start of -1. For
            // "abc" the call removes index 2 to 3, leaving "ab".
            if (length < 1) {
                return;
            }
            activity.searchInput.getText().delete(length - 1, length);
        }else if(id == R.id.linear_clear_online){
            Search_OnlineActivity.prepareInput(activity);
            activity.searchInput.setText("");
        }else if(id == R.id.linear_space_online){
            Search_OnlineActivity.prepareInput(activity);
            activity.searchInput.append(" ");
        }
    }
}
