package app.iptv.init;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.activity.MainActivity;
import com.moon.android.iptv.arb.film.MyApplication;

/**
 * 点击分类：右边显示该分类的频道
 */
public class ChannelTypeClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public ChannelTypeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showType(MyApplication.getInstance().typeList.get(position).getClassfyId());
    }
}
