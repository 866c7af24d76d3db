package app.home.helper;

import androidx.viewpager.widget.ViewPager;

import com.nornenix.activity.FtvHomeActivity;

/**
 * 翻页时让标签栏选中同一项
 */
public class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FtvHomeActivity activity;

    public HomePageChangeListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != FtvHomeActivity.getCurrentIndex(activity)) {
            FtvHomeActivity.setCurrentPageOf(activity, position);
            FtvHomeActivity.getTabGrid(activity).setSelectedPosition(position);
        }
    }
}
