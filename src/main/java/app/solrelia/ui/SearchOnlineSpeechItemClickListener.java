/*
 * Handles clicks in the two lists of the speech search screen, told apart by the AdapterView's id.
 * A click in the category list loads that category's programs into the grid and resets the
 * selection. A click in the program grid builds a VodProgram from the chosen result and starts the
 * player activity with it.
 */
package app.solrelia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.moon.android.activity.Search_OnlineSpeechActivity;
import com.moon.android.iptv.arb.film.MyApplication;
import com.moon.android.model.SearchResModel_Speech;
import com.moon.android.player.BaseVideoViewActivity;

public class SearchOnlineSpeechItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineSpeechActivity activity;

    public SearchOnlineSpeechItemClickListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.speech_list:
                // The category at position gives the cid that keys the program map. The list is
                // stored through setProgramList, so the grid case reads the same list later.
                Search_OnlineSpeechActivity.setProgramList(activity, Search_OnlineSpeechActivity.getProgramMap(activity).get(Search_OnlineSpeechActivity.getCategoryList(activity).get(position).getCid()));
                Search_OnlineSpeechActivity.getProgramAdapter(activity).setData(Search_OnlineSpeechActivity.getProgramList(activity));
                Search_OnlineSpeechActivity.getProgramAdapter(activity).notifyDataSetChanged();
                // The total comes from the adapter after the data change, and the selection is
                // reset to 0 before updatePosition uses both values.
                Search_OnlineSpeechActivity.setTotalCount(activity, Search_OnlineSpeechActivity.getProgramAdapter(activity).getCount());
                Search_OnlineSpeechActivity.setSelectedIndex(activity, 0);
                Search_OnlineSpeechActivity.updatePosition(activity, Search_OnlineSpeechActivity.getSelectedIndex(activity), Search_OnlineSpeechActivity.getTotalCount(activity));
                break;
            case R.id.speech_grid:
                MyApplication.autoPlay = false;
                Intent playIntent = new Intent(activity.mContext, BaseVideoViewActivity.class);
                playIntent.putExtra("isAuto", "0");
                // Here position indexes the program list most recently stored by a category click
                // or category selection.
                SearchResModel_Speech.ResProgram program = Search_OnlineSpeechActivity.getProgramList(activity).get(position);
                // Values from getS() and getCategory() are turned into strings by concatenation
                // before the VodProgram is built, in the order getS, name, getL, category.
                VodProgram vodProgram = new VodProgram(program.getS() + "", program.getName(), program.getL(), program.getCategory() + "");
                playIntent.putExtra("intent_param1", vodProgram);
                activity.mContext.startActivity(playIntent);
                break;
        }
    }
}
