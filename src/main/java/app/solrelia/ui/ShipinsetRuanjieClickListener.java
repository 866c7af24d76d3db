/*
 * Click handler for the ruanjie option. It flips the shared toggle state, records "ruanjie" as the
 * decode mode both in the activity and through PlayerSettings, then redraws the decode view from
 * the new toggle state.
 */
package app.solrelia.ui;

import android.view.View;

import app.tvbus.impl.PlayerSettings;
import com.moon.android.activity.ShipinsetActivity;

public class ShipinsetRuanjieClickListener implements View.OnClickListener {
    public final ShipinsetActivity activity;

    public ShipinsetRuanjieClickListener(ShipinsetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 软解：先取反，再设置值
        ShipinsetActivity.setToggleState(activity, !ShipinsetActivity.getToggleState(activity));
        ShipinsetActivity.setDecodeMode(activity, "ruanjie");
        PlayerSettings.setDecodeMode(ShipinsetActivity.getAppContext(activity), "ruanjie");
        // The view update runs last, so it reflects the already flipped state.
        ShipinsetActivity.updateDecodeView(activity, ShipinsetActivity.getDecodeView(activity), ShipinsetActivity.getToggleState(activity));
    }
}
