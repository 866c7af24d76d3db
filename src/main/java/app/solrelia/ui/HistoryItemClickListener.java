/*
 * Opens the video player for the clicked row. The item at that position in the history activity's
 * adapter is cast to VodProgram and sent under the extra key intent_param1, so the adapter must
 * hold VodProgram items.
 */
package app.solrelia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.moon.android.activity.HistoryActivity;
import com.moon.android.player.BaseVideoViewActivity;

/**
 * 记录列表：播放选中的节目
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, BaseVideoViewActivity.class)
                .putExtra("intent_param1", (VodProgram) HistoryActivity.getAdapter(activity).getItem(position)));
    }
}
