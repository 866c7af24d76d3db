/*
 * Click listener that only dismisses the popup it was built with; the stored activity is never
 * read here.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.moon.android.activity.HistoryActivity;

public class HistoryPopupDismissListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final PopupWindow popup;

    public HistoryPopupDismissListener(HistoryActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
