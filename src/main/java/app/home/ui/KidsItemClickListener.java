package app.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.moon.android.iptv.arb.film.MyApplication;
import com.moon.android.newhome.model.MainFrameBean;
import com.moon.android.player.BaseVideoViewActivity;

/**
 * 儿童页格子："更多" 以儿童模式打开二级页，其他格子播放
 */
public class KidsItemClickListener implements AdapterView.OnItemClickListener {
    public final KidsFragment fragment;

    public KidsItemClickListener(KidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainFrameBean.ProData proData = fragment.proDatas.get(position);
        if (proData.isMore()) {
            MyApplication.selectedTypeName = proData.getName();
            fragment.mListener.onToggled(true);
        } else {
            MyApplication.playFromHome = true;
            fragment.startActivity(new Intent(fragment.getContext(), BaseVideoViewActivity.class)
                    .putExtra("intent_param1", new VodProgram(proData.getSid(), proData.getName(), proData.getLogo(), "")));
        }
    }
}
