/*
 * Dispatches clicks on the history page by view id. The history and favorite tabs each pass their
 * type to showType, and the clear button opens the confirmation popup. Any other id does nothing.
 */
package app.solrelia.ui;

import android.view.View;

import com.bx.live.mobile.R;
import com.moon.android.activity.HistoryActivity;

/**
 * 记录页：两个标签切换列表，清空按钮弹出确认
 */
public class HistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history:
                activity.showType(HistoryActivity.getHistoryType(activity));
                break;
            case R.id.tv_favorite:
                activity.showType(HistoryActivity.getFavoriteType(activity));
                break;
            case R.id.bt_clear:
                activity.showClearPopup();
                break;
        }
    }
}
