package app.iptv.init;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.activity.MainActivity;
import com.bx.live.model.ChannelBean;

/**
 * 点击频道：换到该频道播放并显示信息栏
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public ChannelItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.setCurrentChannel(activity, (ChannelBean) parent.getItemAtPosition(position));
        MainActivity.playChannel(activity, true, 0);
    }
}
