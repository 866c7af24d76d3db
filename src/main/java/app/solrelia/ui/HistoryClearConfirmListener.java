/*
 * Handles the confirm button of the clear-records popup. It closes the popup, then empties
 * whichever record kind the activity is showing, both its in-memory list and its database table.
 * It then clears the shared adapter and swaps the list view for the empty view. The activity's
 * current type decides which store is wiped.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.moon.android.activity.HistoryActivity;

import app.data.db.DbManager;

public class HistoryClearConfirmListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final PopupWindow popup;

    public HistoryClearConfirmListener(HistoryActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // If the current type matches neither type, no store is wiped, yet the adapter is still
        // emptied and the empty view is shown.
        if (HistoryActivity.getCurrentType(activity) == HistoryActivity.getHistoryType(activity)) {
            HistoryActivity.getHistoryList(activity).clear();
            DbManager.historyDb(activity).deleteAll(Model_history.class);
        } else if (HistoryActivity.getCurrentType(activity) == HistoryActivity.getFavoriteType(activity)) {
            HistoryActivity.getFavoriteList(activity).clear();
            DbManager.programDb(activity).deleteAll(VodProgram.class);
        }
        HistoryActivity.getAdapter(activity).getData().clear();
        HistoryActivity.getAdapter(activity).notifyDataSetChanged();
        HistoryActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        HistoryActivity.getListView(activity).setVisibility(View.GONE);
    }
}
