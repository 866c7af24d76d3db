/*
 * Main-thread handler for the online search screen, switching on msg.what. Codes 1 to 3 choose
 * which one of the loading, empty and content views is visible, and 4 and 5 show error toasts. 666
 * pushes the current results into the search adapter, and 777 opens the system input method
 * picker. Other codes are ignored.
 */
package app.solrelia.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.moon.android.activity.Search_OnlineActivity;

public class SearchOnlineHandler extends Handler {
    public final Search_OnlineActivity activity;

    public SearchOnlineHandler(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Each view-state case sets all three views, so exactly one ends up visible whatever
            // the earlier state was.
            case 1:
                Search_OnlineActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
                Search_OnlineActivity.getContentView(activity).setVisibility(View.GONE);
                Search_OnlineActivity.getEmptyView(activity).setVisibility(View.GONE);
                break;
            case 2:
                Search_OnlineActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                Search_OnlineActivity.getLoadingView(activity).setVisibility(View.GONE);
                Search_OnlineActivity.getContentView(activity).setVisibility(View.GONE);
                break;
            case 3:
                Search_OnlineActivity.getContentView(activity).setVisibility(View.VISIBLE);
                Search_OnlineActivity.getLoadingView(activity).setVisibility(View.GONE);
                Search_OnlineActivity.getEmptyView(activity).setVisibility(View.GONE);
                break;
            case 4:
                Toast.makeText(activity.mContext, "Err: 500", Toast.LENGTH_LONG).show();
                break;
            case 5:
                Toast.makeText(activity.mContext, "Err: 501", Toast.LENGTH_LONG).show();
                break;
            case 666:
                // The adapter gets searchResults as it stands when the message is handled, not
                // when it was sent, and then redraws.
                activity.searchAdapter.setData(activity.searchResults);
                activity.searchAdapter.notifyDataSetChanged();
                break;
            case 777:
                try {
                    // Any exception from the service lookup or the picker call is caught and
                    // printed, so the handler keeps processing later messages.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showInputMethodPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
