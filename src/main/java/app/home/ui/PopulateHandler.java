/*
 * Fills a SevenItemFragment's tiles from its proDatas list whenever a message arrives. It ignores
 * the message contents and reads the fragment's lists directly, so those lists must be filled
 * before a message is sent.
 */
package app.home.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.bx.live.mobile.R;

public class PopulateHandler extends Handler {
    private final SevenItemFragment fragment;

    public PopulateHandler(SevenItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Entries past the ninth have no tile.
        for (int i = 0; i < fragment.proDatas.size() && i < fragment.imageViews.size(); i++) {
            // Only indices 0 to 3 get a caption and backing; with six entries, tiles 4 and 5 show
            // just a logo.
            if (i<4) {
                fragment.nameViews.get(i).setText(fragment.proDatas.get(i).getName());
                fragment.nameViews.get(i).setBackground(fragment.getResources().getDrawable(R.drawable.bg_50dp_half_transant));
            } else {
                fragment.nameViews.get(i).setText("");
            }
            Uri uri = Uri.parse(fragment.proDatas.get(i).getLogo());
            fragment.imageViews.get(i).setImageURI(uri);
        }

    }
}
