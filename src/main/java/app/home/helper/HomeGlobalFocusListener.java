package app.home.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nornenix.activity.FtvHomeActivity;

/**
 * 焦点进出标签栏时切换当前标题的样式；焦点进入页面时当前标题保留背景
 */
public class HomeGlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final FtvHomeActivity activity;

    public HomeGlobalFocusListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    private static boolean inside(ViewGroup group, View view) {
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() == group) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        TextView title = FtvHomeActivity.getTitleView(activity);
        boolean inTabs = inside(FtvHomeActivity.getTabGrid(activity), newFocus);
        if (title == null || inTabs == FtvHomeActivity.isFocusFlag(activity)) {
            return;
        }
        FtvHomeActivity.setFocusFlag(activity, inTabs);
        FtvHomeActivity.setTitleStyle(activity, title, inTabs);
        if (inside(FtvHomeActivity.getViewPager(activity), newFocus)) {
            FtvHomeActivity.setTitleBackgroundOf(activity, title);
        }
    }
}
