/*
 * Toggles the current program's favorite state in the video player on each click of the attached
 * view.
 */
package app.solrelia.ui;

import android.view.View;

import com.moon.android.player.BaseVideoViewActivity;

/**
 * 点播收藏按钮：收藏或取消收藏当前节目
 */
public class VodFavoriteClickListener implements View.OnClickListener {
    public final BaseVideoViewActivity activity;

    public VodFavoriteClickListener(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
