/*
 * Runs the main screen. It shows device info, the user name and remaining days, a banner carousel
 * with dot indicators, and buttons that all share one HomeClickListener. onCreate opens the guide
 * when the "guide" preference is true, builds the views and then the banner, and starts a
 * repeating one-second TaskManager task. External listeners reach the pager, index, handler and
 * dialogs through the static accessors. On resume, auto-scroll is scheduled and, when
 * AppLog.needBindMobile is set, the scanned JSON is combined with the user credentials, encrypted
 * and sent in a GET request.
 */
package com.bx.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.ui.adapter.BannerAdapter;
import app.iptv.init.BannerAutoScroll;
import app.iptv.init.BindCallback;
import app.iptv.init.HomeClickListener;
import app.iptv.init.PageChangeListener;
import app.common.util.AppLog;
import com.bx.live.dialog.CustomDialogFragment;
import com.bx.live.mobile.R;
import app.support.util.PreferenceUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.job.core.task.ApplicationTask;
import com.moon.android.iptv.arb.film.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.task.core.manager.TaskManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 这是应用程序主界面
 */
public class HomeActivity extends Activity implements CustomAdapt {

    public ViewPager2    viewPager;//轮播管理器
    public LinearLayout  indicatorLayout;//轮播指示器
    public LinearLayout  layoutTv, layoutVod; //电视直播 , 点播 按钮容器
    public boolean       autoScroll = true;
    public Context       mContext;//上下文
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and can move the
     * ViewPager.
     */
    public Handler       mHandler   = new Handler(Looper.getMainLooper());//主线程
    /**
     * Posted in onResume with a 3000 ms delay and removed in onPause, so it runs only while the
     * screen is in the foreground.
     */
    public Runnable      runnable   = new BannerAutoScroll(this);//自动滚动
    public int           currentIndex  = 0;//当前轮播索引
    public List<String> imageUrls  = new ArrayList<>(); //轮播图片URL
    public TextView      infoText, userIdText, userDaysText;//设备信息 / 用户 / 剩余天数
    public ImageView     richCardButton, qrCodeButton;
    /**
     * Checked in onActivityResult to refresh the days text. Request code 1000 is handled
     * separately, as an image pick.
     */
    public final int updateRequestCode = 10010;
    /**
     * One listener instance serves every clickable view wired in initView.
     */
    public View.OnClickListener clickListener = new HomeClickListener(this);

    // 以下静态方法供外部监听器访问本界面
    public static List<String> getImageUrls(HomeActivity activity) {
        return activity.imageUrls;
    }

    public static int getCurrentIndex(HomeActivity activity) {
        return activity.currentIndex;
    }

    public static ViewPager2 getViewPager(HomeActivity activity) {
        return activity.viewPager;
    }

    public static Handler getHandler(HomeActivity activity) {
        return activity.mHandler;
    }

    public static Context getContext(HomeActivity activity) {
        return activity.mContext;
    }

    public static void launchTipPopup(HomeActivity activity) {
        activity.openTipPopup();
    }

    public static void refreshDays(HomeActivity activity) {
        activity.updateDays();
    }

    /**
     * Returns the value passed in, not the previous index.
     */
    public static int setCurrentIndex(HomeActivity activity, int currentIndex) {
        activity.currentIndex = currentIndex;
        return currentIndex;
    }

    public static void selectIndicator(HomeActivity activity, int index) {
        activity.updateIndicator(index);
    }

    public static void showDialog(HomeActivity activity, int code, String message) {
        activity.showCustomDialog(code, message);
    }

    /**
     * 更新展示剩余天数
     */
    public final void updateDays() {
        try {
            // activeDays is parsed as an integer. For example, "30" gives "30 Dias", while "4000"
            // exceeds 3650 and gives the unlimited text. A non-numeric value throws, is caught,
            // and leaves the text unchanged.
            String str = Integer.parseInt(MyApplication.activeDays) > 3650 ? "Datas ilimitadas" : MyApplication.activeDays + " Dias";
            userDaysText.setText(str);
        } catch (Exception e) {
            AppLog.log("step:update days exception " + e.getMessage());
        }
    }

    /**
     * 解码二维码
     */
    public final void decodeQrCode(Bitmap bitmap) {
        int    width  = bitmap.getWidth();
        int    height = bitmap.getHeight();
        // Holds one ARGB int per pixel, so a 1000x1000 bitmap needs 1,000,000 entries.
        int[]  pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // RGBLuminanceSource turns the ARGB pixels into luminance, HybridBinarizer thresholds them
        // into black and white, and MultiFormatReader tries every format it supports. When no code
        // is found, decode throws and the "No Result" toast is shown.
        HybridBinarizer source    = new HybridBinarizer( new RGBLuminanceSource(width, height, pixels));
        BinaryBitmap binary    = new BinaryBitmap( source);
        MultiFormatReader multiReader = new MultiFormatReader();
        try {
            Result result = multiReader.decode(binary);
            Toast.makeText(HomeActivity.this, "Result: " + result.getText(), Toast.LENGTH_LONG).show();
        } catch (Exception er) {
            Toast.makeText(HomeActivity.this, "No Result", Toast.LENGTH_SHORT).show();
        }
    }

    public final void initView() {
        layoutTv = findViewById(R.id.lay_tv);
        layoutVod = findViewById(R.id.lay_vod);
        layoutTv.setOnClickListener(clickListener);
        layoutVod.setOnClickListener(clickListener);
        richCardButton = findViewById(R.id.bt_richcard);
        richCardButton.setOnClickListener(clickListener);
        qrCodeButton = findViewById(R.id.iv_qrcode);
        qrCodeButton.setOnClickListener(clickListener);
        findViewById(R.id.bt_gallery).setOnClickListener(clickListener);
        viewPager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.indicatorLayout);

        infoText = findViewById(R.id.txt_info);
        userIdText = findViewById(R.id.txt_user_id);
        userDaysText = findViewById(R.id.txt_user_days);

        try {
            // substring(8) drops the first eight characters of the ID. A shorter or null ID throws
            // here, which also skips updateDays and the user name, because all three share this
            // try.
            infoText.setText("inf:" + getAndroidId().substring(8) + " . " + AppLog.Config.version);
            updateDays();
            userIdText.setText(MyApplication.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("step:onActivityResult " + requestCode + "," + resultCode);
        // Request 1000 returns a picked image. Its URI is loaded as a bitmap and decoded for a QR
        // code, and any load failure is only logged.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Uri imgUri = data.getData();
            try {
                Bitmap imgBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                decodeQrCode(imgBitmap);
            } catch (Exception ex) {
                AppLog.log("step:onActivityResult exeption " + ex.getMessage());
            }

        } else if (requestCode == updateRequestCode && resultCode == RESULT_OK) {
            AppLog.log("step:update days");
            updateDays();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_activity);
        // The preference defaults to true, so the guide opens until something stores false. It is
        // started on top while this screen continues its setup.
        Boolean isGuide = (Boolean) PreferenceUtil.get(this, "guide", true);
        if (isGuide) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        MyApplication.getInstance().addActivity(this);
        this.mContext = this;
        // Must run before initBanner, which uses viewPager and indicatorLayout found here.
        initView();
        initBanner();

        TaskManager taskManager = TaskManager.getInstance();
        // The singleton is configured completely before start: this context, repeat mode, a 1000
        // ms interval and an ApplicationTask.
        taskManager.setContext(this);
        taskManager.setRepeat(true);
        taskManager.setInterval(1000);
        taskManager.setTask(new ApplicationTask(MyApplication.getInstance()));
        taskManager.start();
        taskManager.await();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log("step:HomeActivity onDestroy");
        // Ends the whole process when this screen is destroyed, so static state in MyApplication
        // and AppLog does not outlive it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the postDelayed in onResume, so at most one scroll stays pending across pause
        // and resume cycles.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.postDelayed(runnable, 3000);
        if (AppLog.needBindMobile) {
            try {
                // The flag is cleared before the call, so a failed bind is not retried on every
                // resume. Exceptions from bindMobile, such as unparsable scan JSON, end up in the
                // error dialog with code 1.
                AppLog.needBindMobile = false;
                bindMobile();
            }catch (Exception e){
                AppLog.log("step:doBindMobile exception " + e.getMessage());
                showCustomDialog(1, "falhar:" + e.getMessage());
            }
        }
    }

    /**
     *设置指示器
     */
    public final void updateIndicator(int currentIndex) {
        // Only the child at currentIndex gets the active drawable. An index outside
        // 0..childCount-1 leaves every dot inactive.
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == currentIndex) {
                imageView.setImageResource(R.drawable.indicator_active);
            } else {
                imageView.setImageResource(R.drawable.indicator_inactive);
            }
        }
    }

    /**
     * 创建指示器
     * @param count 图片数量
     */
    public final void createIndicators(int count) {
        ImageView[] indicators = new ImageView[count];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // All dots share this one LayoutParams object, with 8-pixel left and right margins.
        params.setMargins(8, 0, 8, 0);

        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageResource(R.drawable.indicator_inactive);
            indicators[i].setLayoutParams(params);
            indicatorLayout.addView(indicators[i]);
        }

        // A single image hides the dot row. INVISIBLE still keeps the row's space in the layout.
        if (count == 1) {
            indicatorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将扫码结果与用户信息加密后提交到绑定地址
     */
    public final void bindMobile() {
        String bindUrl = AppLog.bindmobile;
        // The method stops before any parsing or encryption when the configured bind address is
        // not an HTTP URL.
        if (!AppLog.isHttpUrl(bindUrl)) {
            Toast.makeText(this, "URL de vinculação está vazia", Toast.LENGTH_LONG).show();
            return;
        }

        String result = AppLog.scanResult;
        AppLog.log("step:scan result=" + result);

        // scanResult must hold a JSON object. The user name and password are added to it before it
        // is encrypted.
        JSONObject jsonObject = JSON.parseObject(result);
        jsonObject.put("uname", MyApplication.userName);
        jsonObject.put("upwd", MyApplication.userPassword);
        String json = jsonObject.toJSONString();
        // getBytes uses the platform default charset for the JSON text.
        byte[] request = MyApplication.cipherHelper.encodeAESbyComm(json.getBytes());

        // NO_WRAP keeps the Base64 on one line. Only '+' is escaped, because in a query it would
        // be read as a space: "ab+c" becomes "ab%2Bc". The result is appended directly to bindUrl,
        // so bindUrl must end where the value begins.
        String strs = new String(Base64.encodeToString(request,Base64.NO_WRAP)).replace("+","%2B");
        String url  = bindUrl + strs;
        AppLog.log("step:bind start");

        GetRequest req = OkGo.get(url);
        // Gives the request a 5000 ms timeout. BindCallback receives the response together with
        // this activity.
        req.setTimeout(5000);
        req.execute(new BindCallback(this));

    }

    public final String getAndroidId() {
        return Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 初始化图片轮播
     */
    public final void initBanner() {
        //init url
        String imageStr = AppLog.bannerUrls;
        if (TextUtils.isEmpty(imageStr)) {
            // With an empty config, a single placeholder URL keeps the adapter and indicators at
            // one item, which also hides the dots.
            imageUrls.add("http://default.png");
        } else {
            if (imageStr.contains(",")) {
                // "a.png,b.png" yields two URLs. Arrays.asList returns a fixed-size list backed by
                // the split array, so imageUrls cannot grow after this. split also drops trailing
                // empty entries.
                imageUrls = Arrays.asList(imageStr.split(","));
            } else {
                imageUrls.add(imageStr);
            }
        }
        viewPager.setAdapter(new BannerAdapter(this, imageUrls));
        createIndicators(imageUrls.size());
        // currentIndex is still 0 here, so the first dot starts highlighted.
        updateIndicator(currentIndex);
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    public final void openTipPopup() {
        startActivity(new Intent(this, ScannerTipActivity.class));
    }

    public final void showCustomDialog(int code, String message) {
        // The numeric code is passed to the dialog as a string.
        CustomDialogFragment dialog = CustomDialogFragment.newInstance("" + code, message);
        dialog.show(getFragmentManager(), "CustomDialog");
    }


    @Override
    public float getSizeInDp() {
        // Uses the same 667dp height basis as GuideActivity.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
