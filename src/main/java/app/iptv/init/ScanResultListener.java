/*
 * Decodes a scanned barcode for ScanActivity. The text is Base64-decoded and AES-decrypted with a
 * fixed key through MyApplication.cipherHelper. The result is stored in AppLog.scanSuccess and
 * AppLog.scanResult before the scan screen is closed with onBackPressed. A result that fails to
 * decode is only logged, and the scanner stays open.
 */
package app.iptv.init;

import android.util.Base64;

import com.bx.live.activity.ScanActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;

public class ScanResultListener implements BarcodeCallback {

    public final ScanActivity activity;

    public ScanResultListener(ScanActivity activity) {
        this.activity = activity;

    }

    @Override
    public void barcodeResult(BarcodeResult result) {

        // Moved onto the UI thread because onBackPressed has to run there.
        activity.runOnUiThread(() -> {
            try {
                String data = result.getText();
                AppLog.log("step:result=" + data);
                byte[] in = Base64.decode(data.getBytes(), Base64.NO_WRAP);
                in = MyApplication.cipherHelper.decodeAESbyComm("YOUR_AES_KEY_16B".getBytes(), in);
                // The flag is set only after decryption succeeds, so a failed decode leaves the
                // earlier scan state untouched.
                AppLog.scanSuccess = true;
                AppLog.scanResult = new String(in);
                activity.onBackPressed();
            } catch (Exception e) {
                AppLog.log("step:scan result not decoded " + e.getMessage());
            }
        });


    }

}
