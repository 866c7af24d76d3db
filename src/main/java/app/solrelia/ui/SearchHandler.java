/*
 * Turns message codes on the search screen's handler into UI changes. 2000 hides the loading view
 * and shows the result string carried in msg.obj, 2001 only hides the loading view, 666 rebinds
 * the adapter to the activity's dataList and redraws it, and 777 opens the system input method
 * picker. Codes 6 to 9 each show a short toast with a fixed code text.
 */
package app.solrelia.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.moon.android.activity.SearchActivity;

public class SearchHandler extends Handler {
    private final SearchActivity activity;

    /**
     * 构造器
     */
    public SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                try {
                    SearchActivity.getLoadingView(activity).setVisibility(View.GONE);
                    // The cast expects a String in obj, as SearchStatusListener sends; a failed
                    // cast or display error is caught and printed, with the loading view already
                    // hidden.
                    String obj = (String) msg.obj;
                    SearchActivity.showResult(activity, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2001:
                SearchActivity.getLoadingView(activity).setVisibility(View.GONE);
                break;
            case 666:
                activity.adapter.setData(activity.dataList);
                activity.adapter
                        .notifyDataSetChanged();
                break;
            case 777:
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showInputMethodPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Sent by SearchStatusListener when the failure text contains "Code:2003".
            case 6:
                Toast.makeText(activity, "Code:3003", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 7:
                Toast.makeText(activity, "Code:3005", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 8:
                Toast.makeText(activity, "Code:3002", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 9:
                Toast.makeText(activity, "Code:3004", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
