/*
 * Moves the home banner ViewPager forward one page every 3000 ms, wrapping to the first image
 * after the last. It reposts itself on the activity's handler, so the cycle goes on until the
 * image list is null or empty.
 */
package app.iptv.init;

import com.bx.live.activity.HomeActivity;

public class BannerAutoScroll implements Runnable {

    public final HomeActivity activity;

    public BannerAutoScroll(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        if (HomeActivity.getImageUrls(activity) != null && !HomeActivity.getImageUrls(activity).isEmpty()) {
            // The modulo wraps the index, e.g. with 4 images index 3 becomes (3 + 1) % 4 = 0; the
            // empty check above prevents a modulo by zero.
            HomeActivity.setCurrentIndex(activity, (HomeActivity.getCurrentIndex(activity) + 1) % HomeActivity.getImageUrls(activity).size());
            HomeActivity.getViewPager(activity).setCurrentItem(HomeActivity.getCurrentIndex(activity), true);
            HomeActivity.getHandler(activity).postDelayed(this, 3000);
        }
    }
}
