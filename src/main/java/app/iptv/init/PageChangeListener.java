/*
 * Keeps the home screen in step with the carousel. When ViewPager2 selects a page, that page's
 * position becomes the current index and is passed to the indicator.
 */
package app.iptv.init;

import androidx.viewpager2.widget.ViewPager2;

import com.bx.live.activity.HomeActivity;

/**
 * 轮播翻页时同步当前索引与指示器
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;

    public PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        HomeActivity.setCurrentIndex(activity, position);
        HomeActivity.selectIndicator(activity, position);
    }
}
