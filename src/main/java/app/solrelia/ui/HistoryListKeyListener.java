/*
 * Reacts to D-pad presses on the list side of the history screen by recoloring the favorite tab
 * and changing tab focusability.
 */
package app.solrelia.ui;

import android.view.KeyEvent;
import android.view.View;

import com.bx.live.mobile.R;
import com.moon.android.activity.HistoryActivity;

public class HistoryListKeyListener implements View.OnKeyListener{
    public final HistoryActivity activity;

    public HistoryListKeyListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only the key-down half of a right press acts, and the method still returns false, so the
        // normal focus move runs too.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            HistoryActivity.getFavoriteTab(activity).setTextColor(activity.getResources().getColor(R.color.color_bx_main));
            HistoryActivity.getHistoryTab(activity).setFocusable(false);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down presses are swallowed in both actions, so focus cannot leave the view downward.
            consumed = true;
        }
        return consumed;
    }
}
