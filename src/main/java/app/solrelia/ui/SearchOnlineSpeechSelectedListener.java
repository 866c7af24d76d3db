/*
 * Tracks selection moves in the speech search screen. Moving in the category list highlights that
 * row, reloads the grid with its programs and resets the position to the first item. Moving in the
 * grid only highlights the cell and reports its index against the stored total.
 */
package app.solrelia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.mobile.R;
import com.moon.android.activity.Search_OnlineSpeechActivity;

public class SearchOnlineSpeechSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Search_OnlineSpeechActivity activity;

    public SearchOnlineSpeechSelectedListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        switch (adapterView.getId()) {
            case R.id.speech_list:
                // Unlike the click listener, this path also updates the category adapter's
                // highlight before the reload.
                Search_OnlineSpeechActivity.getCategoryAdapter(activity).setSelectedPosition(pos);
                Search_OnlineSpeechActivity.setProgramList(activity, Search_OnlineSpeechActivity.getProgramMap(activity).get(Search_OnlineSpeechActivity.getCategoryList(activity).get(pos).getCid()));
                Search_OnlineSpeechActivity.getProgramAdapter(activity).setData(Search_OnlineSpeechActivity.getProgramList(activity));
                Search_OnlineSpeechActivity.getProgramAdapter(activity).notifyDataSetChanged();
                Search_OnlineSpeechActivity.setTotalCount(activity, Search_OnlineSpeechActivity.getProgramAdapter(activity).getCount());
                Search_OnlineSpeechActivity.setSelectedIndex(activity, 0);
                Search_OnlineSpeechActivity.updatePosition(activity, Search_OnlineSpeechActivity.getSelectedIndex(activity), Search_OnlineSpeechActivity.getTotalCount(activity));
                break;
            case R.id.speech_grid:
                Search_OnlineSpeechActivity.getProgramAdapter(activity).setSelectedPosition(pos);
                // The grid case reuses the total from the last category load, so selecting cell 4
                // of 12 passes 4 and 12.
                Search_OnlineSpeechActivity.updatePosition(activity, pos, Search_OnlineSpeechActivity.getTotalCount(activity));
                break;
        }
    }

    /**
     * Nothing is done when the selection goes away, so the last highlight and position stay as
     * they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
