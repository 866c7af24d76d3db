package app.home.helper;

import android.widget.TextView;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.live.mobile.R;
import com.moon.android.newhome.model.GridTypeBean;
import com.nornenix.activity.FtvHomeActivity;

/**
 * 选中标签：显示对应页面，旧标题恢复、新标题加上样式与背景，儿童标签换儿童背景
 */
public class TabSelectedListener extends OnChildViewHolderSelectedListener {
    public final FtvHomeActivity activity;

    public TabSelectedListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (child == null || position < 0) {
            return;
        }
        TextView old = FtvHomeActivity.getTitleView(activity);
        if (old != null) {
            FtvHomeActivity.setTitleStyle(activity, old, false);
            old.setBackground(null);
        }
        TextView title = FtvHomeActivity.setTitleView(activity, child.itemView.findViewById(R.id.tv_main_title));
        FtvHomeActivity.setTitleStyle(activity, title, true);
        FtvHomeActivity.setTitleBackgroundOf(activity, title);
        FtvHomeActivity.setCurrentPageOf(activity, position);
        GridTypeBean bean = FtvHomeActivity.getTypeList(activity).get(position);
        FtvHomeActivity.applyMainBackground(activity, bean.getName().equals("KIDS"));
    }
}
