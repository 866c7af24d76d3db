package app.iptv.init;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bx.live.activity.MainActivity;
import com.bx.live.mobile.R;
import com.bx.live.model.ChannelBean;
import com.moon.android.iptv.arb.film.MyApplication;

/**
 * 长按频道：收藏或取消收藏，写入收藏表并提示
 */
public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;

    public ChannelLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelBean channel = (ChannelBean) parent.getItemAtPosition(position);
        String channelId = String.valueOf(channel.getChannelId());
        channel.setFavorite(!channel.isFavorite());
        if (channel.isFavorite()) {
            MyApplication.favoriteDb.addFavorite(channelId);
        } else {
            MyApplication.favoriteDb.deleteFavorite(channelId);
        }
        Toast.makeText(activity, channel.isFavorite() ? R.string.favorite_added : R.string.favorite_removed, Toast.LENGTH_SHORT).show();
        return true;
    }
}
