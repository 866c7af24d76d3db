/*
 * Shows a barcode view that decodes continuously and hands each result to a ScanResultListener
 * built on this activity. The camera preview runs only while the activity is resumed and camera
 * permission is granted, and the permission is asked for if missing. Pressing back after a
 * successful scan clears the shared scanSuccess flag and sets needBindMobile instead.
 */
package com.bx.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bx.live.mobile.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.common.util.AppLog;
import app.iptv.init.ScanResultListener;

/**
 * 扫描手机上的绑定二维码；扫到能解密的结果后返回，由 HomeActivity.onResume 发起绑定
 */
public class ScanActivity extends Activity {
    public DecoratedBarcodeView barcodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.barcode_view);
        barcodeView.decodeContinuous(new ScanResultListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            // Request code 1 is not checked in onRequestPermissionsResult; any granted first
            // result resumes scanning.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera preview so it is not held while the screen is hidden.
        barcodeView.pause();
    }

    @Override
    public void onBackPressed() {
        // 扫码成功：回到首页后绑定
        if (AppLog.scanSuccess) {
            AppLog.scanSuccess = false;
            AppLog.needBindMobile = true;
        }
        super.onBackPressed();
    }
}
