package app.solrelia.ui;

import android.graphics.Color;
import android.view.View;

import com.moon.android.activity.HistoryActivity;

/**
 * When a tab gains focus, the tab that the key listeners made unfocusable can be reached again
 * and both tabs' text goes back to white.
 */
public class HistoryTabFocusListener implements View.OnFocusChangeListener {
    public final HistoryActivity activity;

    public HistoryTabFocusListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            HistoryActivity.getHistoryTab(activity).setFocusable(true);
            HistoryActivity.getFavoriteTab(activity).setFocusable(true);
            HistoryActivity.getHistoryTab(activity).setTextColor(Color.WHITE);
            HistoryActivity.getFavoriteTab(activity).setTextColor(Color.WHITE);
        }
    }
}
