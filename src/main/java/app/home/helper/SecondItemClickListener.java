package app.home.helper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.moon.android.newhome.model.MainFrameBean;
import com.moon.android.player.BaseVideoViewActivity;
import com.nornenix.activity.FtvSecondActivity;

/**
 * 二级页的节目：播放选中的节目
 */
public class SecondItemClickListener implements AdapterView.OnItemClickListener {
    public final FtvSecondActivity activity;

    public SecondItemClickListener(FtvSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainFrameBean.ProData proData = activity.proDatas.get(position);
        activity.startActivity(new Intent(activity, BaseVideoViewActivity.class)
                .putExtra("intent_param1", new VodProgram(proData.getSid(), proData.getName(), proData.getLogo(), "")));
    }
}
