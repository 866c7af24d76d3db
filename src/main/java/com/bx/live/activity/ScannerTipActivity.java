/*
 * Shows a hint screen whose scan button click is handled by a ScannerTipClickListener built on
 * this activity.
 */
package com.bx.live.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bx.live.mobile.R;

import app.iptv.init.ScannerTipClickListener;

/**
 * 第一次扫码前的提示：点击后不再提示，打开扫码界面
 */
public class ScannerTipActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_tip);
        findViewById(R.id.bt_scan).setOnClickListener(new ScannerTipClickListener(this));
    }
}
