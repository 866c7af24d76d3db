package com.bx.live.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import com.bx.live.mobile.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.moon.android.activity.IndexActivity;
import com.moon.android.iptv.arb.film.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.util.AppLog;
import app.iptv.init.ScanResultListener;
import app.support.util.PreferenceUtil;
import server.AppServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String EXPIRED = "Desculpe, o código de ativação espirou";

    @Before
    public void setUp() throws Exception {
        Wait.server();
        MyApplication.userName = "demo";
        MyApplication.userPassword = "demo";
        MyApplication.activeDays = "0";
        Wait.device("9774d56d682e549c");
    }

    @After
    public void tearDown() {
        AppServer.setDays("demo", 0);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void guideStepsThroughItsImagesAndIsNotShownAgain() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.widget.ImageView image = g.findViewById(R.id.iv_img);
        for (int i = 0; i < 4; i++) image.performClick();
        assertEquals(R.drawable.guide_5, shadowOf(image.getBackground()).getCreatedFromResId());
        assertFalse(g.isFinishing());
        image.performClick();
        assertTrue(g.isFinishing());
        assertEquals(false, PreferenceUtil.get(g, "guide", true));
        assertNotEquals(GuideActivity.class.getName(), next(home()));
    }

    @Test
    public void homeShowsUserAndDaysAndTheGuideOnlyFirst() {
        MyApplication.activeDays = "12";
        HomeActivity a = home();
        assertEquals(GuideActivity.class.getName(), next(a));
        assertEquals("demo", a.userIdText.getText().toString());
        assertEquals("12 Dias", a.userDaysText.getText().toString());
        PreferenceUtil.put(a, "guide", false);
        assertNull(next(home()));
    }

    @Test
    public void liveAndVodRefuseWithoutDaysLeft() {
        HomeActivity a = home();
        next(a);
        a.layoutTv.performClick();
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        a.layoutVod.performClick();
        assertNull(next(a));

        MyApplication.activeDays = "5";
        a.layoutTv.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        a.layoutVod.performClick();
        assertEquals(IndexActivity.class.getName(), next(a));
    }

    @Test
    public void renewalIsRefusedAndAnAcceptedAnswerStoresTheDays() throws Exception {
        RenewalPopupActivity r = Robolectric.buildActivity(RenewalPopupActivity.class).setup().get();
        r.codeInput.setText("ABC-123");
        r.submitButton.performClick();
        assertFalse(r.submitButton.isClickable());
        Wait.until(() -> "Código incorreto !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.submitButton.isClickable());
        assertEquals("0", MyApplication.activeDays);

        r.mHandler.obtainMessage(0, "30").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", MyApplication.activeDays);
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
    }

    @Test
    public void bindSendsTheEncryptedScanAndShowsTheAnswer() throws Exception {
        AppServer.setDays("demo", 30);
        HomeActivity a = home();
        AppLog.scanResult = "{\"mobile\":\"phone-1\"}";
        a.bindMobile();
        Wait.until(() -> a.getFragmentManager().findFragmentByTag("CustomDialog") != null);
        assertEquals("30", MyApplication.activeDays);
        assertEquals("30 Dias", a.userDaysText.getText().toString());

        MyApplication.userPassword = "wrong";
        a.bindMobile();
        Wait.until(() -> "conta inválida".equals(a.getFragmentManager().findFragmentByTag("CustomDialog").getArguments().getString("message")));
    }

    @Test
    public void firstQrClickShowsTheTipThenTheScanner() {
        HomeActivity a = home();
        next(a);
        a.qrCodeButton.performClick();
        assertEquals(ScannerTipActivity.class.getName(), next(a));
        ScannerTipActivity tip = Robolectric.buildActivity(ScannerTipActivity.class).setup().get();
        tip.findViewById(R.id.bt_scan).performClick();
        assertEquals(ScanActivity.class.getName(), next(tip));
        assertTrue(tip.isFinishing());
        a.qrCodeButton.performClick();
        assertEquals(ScanActivity.class.getName(), next(a));
    }

    @Test
    public void scanThatDecryptsSetsTheBindFlag() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ScanResultListener listener = new ScanResultListener(scan);
        listener.barcodeResult(new BarcodeResult(new Result("not-encrypted", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLog.needBindMobile);

        String json = "{\"mobile\":\"phone-2\"}";
        String text = Base64.encodeToString(MyApplication.cipherHelper.encodeAESbyComm(json.getBytes()), Base64.NO_WRAP);
        listener.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(json, AppLog.scanResult);
        assertTrue(AppLog.needBindMobile);
        assertTrue(scan.isFinishing());
        AppLog.needBindMobile = false;
    }

    @Test
    public void decodeQrCodeReadsABitmap() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        home().decodeQrCode(bitmap);
        assertEquals("Result: hello", ShadowToast.getTextOfLatestToast());
    }
}
