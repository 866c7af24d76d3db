/*
 * Dismisses the one-time scan tip. The tap clears the "first" preference that HomeClickListener
 * checks, opens ScanActivity and finishes the tip screen, so later QR taps go straight to the
 * scanner.
 */
package app.iptv.init;

import android.content.Intent;
import android.view.View;

import com.bx.live.activity.ScanActivity;
import com.bx.live.activity.ScannerTipActivity;

import app.support.util.PreferenceUtil;

public class ScannerTipClickListener implements View.OnClickListener {


    public final ScannerTipActivity activity;

    public ScannerTipClickListener(ScannerTipActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // 点击时保存 "first" 状态为 false
        PreferenceUtil.put(activity, "first", false);
        // 启动 ScanActivity
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivity(intent);
        // 关闭 ScannerTipActivity
        activity.finish();
    }

}
