/*
 * Click handler for the yingjie option. It flips the shared toggle state, records "yingjie" as the
 * decode mode both in the activity and through PlayerSettings, then redraws the decode view from
 * the new toggle state.
 */
package app.solrelia.ui;

import android.view.View;

import app.tvbus.impl.PlayerSettings;
import com.moon.android.activity.ShipinsetActivity;

public class ShipinsetYingjieClickListener implements View.OnClickListener {
    public final ShipinsetActivity activity;

    public ShipinsetYingjieClickListener(ShipinsetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 硬解：先取反，再设置值
        ShipinsetActivity.setToggleState(activity, !ShipinsetActivity.getToggleState(activity));
        ShipinsetActivity.setDecodeMode(activity, "yingjie");
        PlayerSettings.setDecodeMode(ShipinsetActivity.getAppContext(activity), "yingjie");
        // The view update runs last, so it reflects the already flipped state.
        ShipinsetActivity.updateDecodeView(activity, ShipinsetActivity.getDecodeView(activity), ShipinsetActivity.getToggleState(activity));
    }
}
