/*
 * Handles the search screen's on-screen keys: clear empties the input, back deletes its last
 * character and space appends one blank, each after SearchActivity.onKeyInput is called.
 */
package app.solrelia.ui;

import android.view.View;

import com.bx.live.mobile.R;
import com.moon.android.activity.SearchActivity;

public class SearchClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    /**
     * 构造器
     */
    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int length = 0;
        switch (v.getId()) {
            case R.id.linear_clear:
                SearchActivity.onKeyInput(activity);
                activity.searchInput.setText("");
                break;
            case R.id.linear_back:
                SearchActivity.onKeyInput(activity);
                length = activity.searchInput.length();
                // An empty input has nothing to delete, so the click returns early; for "abc" the
                // length is 3 and delete(2, 3) removes the "c".
                if (length < 1) {
                    return;
                } else {
                    activity.searchInput.getText()
                            .delete(length - 1, length);
                }
                break;
            case R.id.linear_space:
                SearchActivity.onKeyInput(activity);
                activity.searchInput.append(" ");
                break;
        }
    }
}
