/*
 * Robolectric tests for the home screen and the activities it opens. They cover the guide, the
 * user and days labels, and the refusal of live TV and VOD without days. They also cover renewal,
 * binding a scanned phone, the scanner tip, decoding a scanned code, and reading a QR code from a
 * picked image. Each test starts from the demo account with 0 days in MyApplication's static
 * fields. HomeActivity is built fresh, and started intents are read from the shadow queue rather
 * than launched.
 */
package com.bx.live.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import app.common.util.AppLog;
import app.support.util.PreferenceUtil;
import server.AppServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Toast text shown when live TV is opened with no days left.
     */
    private static final String EXPIRED = "Desculpe, o código de ativação espirou";

    @Before
    public void setUp() throws Exception {
        Wait.server();
        // Login state is static, so each test resets it to the demo account with "0" days; the
        // refusal checks rely on that.
        MyApplication.userName = "demo";
        MyApplication.userPassword = "demo";
        MyApplication.activeDays = "0";
        Wait.device("9774d56d682e549c");
    }

    @After
    public void tearDown() {
        // Resets the server-side days for demo, which the bind test raises to 30.
        AppServer.setDays("demo", 0);
    }

    private static HomeActivity home() {
        // setup() runs the full create, start and resume lifecycle.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Each call pops one intent off the queue, so tests call it once to discard the intent
        // home starts on open; null means nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void guideStepsThroughItsImagesAndIsNotShownAgain() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.widget.ImageView image = g.findViewById(R.id.iv_img);
        // Four clicks move the guide on to guide_5; the fifth click finishes it and stores false
        // under the guide preference.
        for (int i = 0; i < 4; i++) {
            image.performClick();
        }
        assertEquals(R.drawable.guide_5, shadowOf(image.getBackground()).getCreatedFromResId());
        assertFalse(g.isFinishing());
        image.performClick();
        assertTrue(g.isFinishing());
        assertEquals(false, PreferenceUtil.get(g, "guide", true));
        // With that preference false, a new HomeActivity no longer starts the guide first.
        assertNotEquals(GuideActivity.class.getName(), next(home()));
    }

    /**
     * Runs on a 360x640 dp screen so the bounds check is for an upright phone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsUserAndDaysAndTheGuideOnlyFirst() {
        MyApplication.activeDays = "12";
        HomeActivity a = home();
        // Each Robolectric test starts with empty preferences, so the guide still counts as
        // unseen.
        assertEquals(GuideActivity.class.getName(), next(a));
        assertEquals("demo", a.userIdText.getText().toString());
        // Days are shown with a " Dias" suffix.
        assertEquals("12 Dias", a.userDaysText.getText().toString());
        // an upright phone shows the three buttons and the three lines whole
        View screen = a.getWindow().getDecorView();
        for (int id : new int[]{R.id.bt_richcard, R.id.iv_qrcode, R.id.bt_gallery, R.id.txt_user_id, R.id.txt_user_days, R.id.txt_info}) {
            View v = a.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
            // Each view must be laid out with a size and lie wholly inside the decor view.
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.getWidth() && at[1] + v.getHeight() <= screen.getHeight());
        }
    }

    @Test
    public void liveAndVodRefuseWithoutDaysLeft() {
        HomeActivity a = home();
        // Discards the guide intent so the checks below see only what the clicks start.
        next(a);
        a.layoutTv.performClick();
        // The "0" days from setUp make the live button show the expired toast.
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        a.layoutVod.performClick();
        assertNull(next(a));

        // The days are read at click time, so changing the static field is enough without
        // reopening.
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
        // The button is disabled while the code request is pending and enabled again after the
        // refusal toast.
        assertFalse(r.submitButton.isClickable());
        Wait.until(() -> "Código incorreto !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.submitButton.isClickable());
        // A refused code leaves the stored days untouched.
        assertEquals("0", MyApplication.activeDays);

        // Message 0 with the day count as obj is the accepted answer; the handler stores it, sets
        // RESULT_OK and finishes.
        r.mHandler.obtainMessage(0, "30").sendToTarget();
        // idle runs the queued message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", MyApplication.activeDays);
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
    }

    @Test
    public void bindSendsTheEncryptedScanAndShowsTheAnswer() throws Exception {
        // The server gives demo 30 days, which the bind answer carries back.
        AppServer.setDays("demo", 30);
        HomeActivity a = home();
        // bindMobile reads the scanned JSON from AppLog.scanResult.
        AppLog.scanResult = "{\"mobile\":\"phone-1\"}";
        a.bindMobile();
        // The answer appears in a dialog fragment tagged CustomDialog, and a success updates both
        // the static days and the label.
        Wait.until(() -> a.getFragmentManager().findFragmentByTag("CustomDialog") != null);
        assertEquals("30", MyApplication.activeDays);
        assertEquals("30 Dias", a.userDaysText.getText().toString());

        // With a wrong password the same dialog carries the invalid-account message in its
        // arguments.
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
        // Robolectric only records started intents, so the tip activity is built by hand.
        ScannerTipActivity tip = Robolectric.buildActivity(ScannerTipActivity.class).setup().get();
        tip.findViewById(R.id.bt_scan).performClick();
        assertEquals(ScanActivity.class.getName(), next(tip));
        assertTrue(tip.isFinishing());
        // The second click skips the tip and opens the scanner directly.
        a.qrCodeButton.performClick();
        assertEquals(ScanActivity.class.getName(), next(a));
    }

    /** A code that the camera's decoder thread hands to the scanner's view. */
    private static void decoded(ScanActivity scan, String text) {
        // Reads the barcode view's private resultHandler by reflection so a decoded result can be
        // fed in without a camera.
        Handler results = ReflectionHelpers.getField(scan.barcodeView.getBarcodeView(), "resultHandler");
        // The message carries a QR_CODE result with the given text and no raw bytes or points.
        results.obtainMessage(R.id.zxing_decode_succeeded, new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanThatDecryptsSetsTheBindFlag() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Text that does not decrypt leaves the bind flag false.
        decoded(scan, "not-encrypted");
        assertFalse(AppLog.needBindMobile);

        // a wrong code first: the next one is still decoded
        String json = "{\"mobile\":\"phone-2\"}";
        // A valid code is the JSON encrypted with cipherHelper.encodeAESbyComm and Base64 encoded
        // without line breaks; the scanner reverses both.
        decoded(scan, Base64.encodeToString(MyApplication.cipherHelper.encodeAESbyComm(json.getBytes()), Base64.NO_WRAP));
        assertEquals(json, AppLog.scanResult);
        assertTrue(AppLog.needBindMobile);
        assertTrue(scan.isFinishing());
        // Resets the static flag so later tests start unbound.
        AppLog.needBindMobile = false;
    }

    /** The platform's own decoding of a picked image, where the host answers a blank bitmap for any uri. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        /**
         * The stream is closed by try-with-resources; data BitmapFactory cannot decode gives null.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Writes a 200x200 PNG to the cache dir and returns its file uri. The image is a QR code of
     * the text, or, for null, an all-white image from an empty BitMatrix.
     */
    private static Uri png(Activity a, String qrText) throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = qrText == null ? new BitMatrix(200) : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set bits become black pixels and unset bits white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The same name each call, so the second image overwrites the first.
        File file = new File(a.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    @Test
    @Config(shadows = RealGetBitmap.class)
    public void galleryPicksAnImageAndShowsItsQrCode() throws Exception {
        HomeActivity a = home();
        next(a);
        a.findViewById(R.id.bt_gallery).performClick();
        // The gallery button starts a GET_CONTENT picker for images with request code 1000.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1000, pick.requestCode);
        // Feeds the file uri back through onActivityResult as if the picker had returned it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(a, "hello")));
        assertEquals("Result: hello", ShadowToast.getTextOfLatestToast());
        // A blank image holds no code, so the toast reads No Result.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(a, null)));
        assertEquals("No Result", ShadowToast.getTextOfLatestToast());
    }
}
