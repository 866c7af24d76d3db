/*
 * Runs the video settings screen, where the user sees and picks the decode mode. onCreate sets up
 * the two button listeners, reads the saved mode through PlayerSettings, and then calls
 * updateDecodeView. The listener classes reach the toggle state, the mode, the view and the
 * application context through the static accessors.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bx.live.mobile.R;

import app.solrelia.ui.ShipinsetRuanjieClickListener;
import app.solrelia.ui.ShipinsetYingjieClickListener;
import app.tvbus.impl.PlayerSettings;

/**
 * 视频设置：软解或硬解，播放器按这里保存的方式解码
 */
public class ShipinsetActivity extends Activity {
    /**
     * Starts as false, and onCreate passes it unchanged, so the view starts out unselected.
     */
    public boolean toggleState;
    public String decodeMode;
    public TextView decodeView;

    // 以下静态方法供外部监听器访问本界面
    public static boolean getToggleState(ShipinsetActivity activity) {
        return activity.toggleState;
    }

    public static void setToggleState(ShipinsetActivity activity, boolean state) {
        activity.toggleState = state;
    }

    public static void setDecodeMode(ShipinsetActivity activity, String mode) {
        activity.decodeMode = mode;
    }

    public static Context getAppContext(ShipinsetActivity activity) {
        return activity.getApplicationContext();
    }

    public static TextView getDecodeView(ShipinsetActivity activity) {
        return activity.decodeView;
    }

    /**
     * 显示当前解码方式，选中状态随开关
     */
    public static void updateDecodeView(ShipinsetActivity activity, TextView view, boolean state) {
        // Only "yingjie" shows the hard-decode text; null or any other value shows the soft-decode
        // text.
        view.setText("yingjie".equals(activity.decodeMode) ? R.string.decode_hard : R.string.decode_soft);
        view.setSelected(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinset);
        decodeView = findViewById(R.id.tv_decode);
        findViewById(R.id.bt_ruanjie).setOnClickListener(new ShipinsetRuanjieClickListener(this));
        findViewById(R.id.bt_yingjie).setOnClickListener(new ShipinsetYingjieClickListener(this));
        // Read after the listeners are set, and before the first updateDecodeView call that
        // depends on it.
        decodeMode = PlayerSettings.getDecodeMode(this);
        updateDecodeView(this, decodeView, toggleState);
    }
}
