/*
 * Launch screen that takes the device from the permission check to a loaded channel list. onCreate
 * starts a cleanup thread and passes the READ_PHONE_STATE result to PermissionResultConsumer. From
 * there, outside callbacks drive each step through the static accessors and LauncherHandler: IP
 * query, registration or login, live list request, then parsing on a worker thread. statusPrefix
 * and statusView follow the current step, and handler messages such as 100 carry outcomes back.
 */
package com.bx.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.bx.live.model.AppListData;
import com.bx.live.model.MobileAuthModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;
import app.iptv.init.ChannelLoader;
import app.iptv.init.ExpiredEntryCleaner;
import app.iptv.init.LauncherHandler;
import app.iptv.init.LiveListCallback;
import app.iptv.init.LoginCallback;
import app.iptv.init.PermissionResultConsumer;
import app.iptv.init.QueryIpCallback;
import app.iptv.init.RegisterCallback;
import app.support.util.PreferenceUtil;

/**
 * 启动页：权限 -> 初始化 -> 查询 IP -> 注册或登录 -> 取直播频道列表 -> 首页
 */
public class IndexActivity extends Activity {
    public static final long RETRY_DELAY = 5000;
    public TextView statusView;
    public View registerTipView, loadingView;
    /**
     * Starts empty and is replaced at the start of each step (IP, Registro, Login, Lista).
     */
    public String statusPrefix = "";
    public AppListData appListData;
    /**
     * Flags set by outside callbacks through the static setters; setLoading also drives
     * loadingView.
     */
    public boolean listLoaded, loading;
    /**
     * Built in a field initializer, so it exists before onCreate and before any callback. Its
     * queue is cleared in onDestroy.
     */
    public Handler mHandler = new LauncherHandler(this);

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(IndexActivity activity) {
        return activity.mHandler;
    }

    public static TextView getStatusView(IndexActivity activity) {
        return activity.statusView;
    }

    public static String getStatusPrefix(IndexActivity activity) {
        return activity.statusPrefix;
    }

    public static View getRegisterTipView(IndexActivity activity) {
        return activity.registerTipView;
    }

    public static AppListData getAppListData(IndexActivity activity) {
        return activity.appListData;
    }

    public static void setAppListData(IndexActivity activity, AppListData data) {
        activity.appListData = data;
    }

    public static void setListLoaded(IndexActivity activity, boolean loaded) {
        activity.listLoaded = loaded;
    }

    public static void setLoading(IndexActivity activity, boolean loading) {
        activity.loading = loading;
        // The flag and the spinner change together. Because this touches a view, callers must be
        // on the main thread.
        activity.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化完成后查询 IP，结果交给 106
     */
    public static void initNative(IndexActivity activity) {
        // The step label and status text are set before the IP request goes out, and
        // QueryIpCallback receives the reply.
        activity.statusPrefix = "IP";
        activity.statusView.setText(R.string.status_starting);
        OkGo.get(AppLog.serverUrl + "/ip").execute(new QueryIpCallback(activity));
    }

    /**
     * 注册的账号以设备 id 为用户名和密码
     */
    public static void onRegisterSuccess(IndexActivity activity) {
        // After registration, the device id is used as both user name and password, so the account
        // is tied to ANDROID_ID.
        activity.login(activity.deviceId(), activity.deviceId());
    }

    /**
     * 登录结果：成功时记下账号、天数与轮播图，再取频道列表；失败发 100
     */
    public static void handleLogin(IndexActivity activity, MobileAuthModel item, String username, String password, String days) {
        // Any code other than 0 is a refusal. It is logged with the server message, message 100
        // goes to the handler, and nothing is stored.
        if (item.getCode() != 0) {
            AppLog.log("step4: login refused " + item.getMessage());
            activity.mHandler.sendEmptyMessage(100);
            return;
        }
        // Credentials and active days go into MyApplication statics, which other screens such as
        // MainActivity read. User name and password are also saved to preferences.
        MyApplication.userName = username;
        MyApplication.userPassword = password;
        MyApplication.activeDays = days;
        AppLog.bannerUrls = item.getBanner();
        PreferenceUtil.put(activity, "username", username);
        PreferenceUtil.put(activity, "password", password);
        activity.statusPrefix = "Lista";
        activity.statusView.setText(R.string.status_list);
        // Credentials are URL-encoded in the query, and NO_CACHE makes OkGo fetch a fresh list
        // instead of answering from its cache.
        OkGo.get(AppLog.serverUrl + "/live/list?user=" + Uri.encode(username) + "&pwd=" + Uri.encode(password))
                .cacheMode(CacheMode.NO_CACHE).execute(new LiveListCallback(activity));
    }

    /**
     * 在后台线程解析频道列表，完成后 ChannelLoader 发 105
     */
    public static void showLiveList(IndexActivity activity, String listJson) {
        // Parsing runs on a new named thread rather than the UI thread, so a large list does not
        // freeze the screen.
        new Thread(new ChannelLoader(activity, listJson), "channel-loader").start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        statusView = findViewById(R.id.tv_status);
        registerTipView = findViewById(R.id.tv_register_tip);
        loadingView = findViewById(R.id.loading_view);
        // Expired-entry cleanup runs on its own thread alongside the rest of startup and is not
        // waited for.
        new Thread(new ExpiredEntryCleaner(this), "expired-cleaner").start();
        // If the permission is already granted, the consumer gets true at once. Otherwise the
        // system dialog opens with request code 1, and onRequestPermissionsResult delivers the
        // answer.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            new PermissionResultConsumer(this).accept(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. Empty grantResults, as when the request is interrupted,
        // counts as denied.
        new PermissionResultConsumer(this).accept(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages and posted runnables from mHandler, so none of them run after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers this device by its id. RegisterCallback gets the reply, and caching is off so each
     * attempt reaches the server.
     */
    public final void register() {
        statusPrefix = "Registro";
        statusView.setText(R.string.status_register);
        OkGo.get(AppLog.serverUrl + "/register?device=" + Uri.encode(deviceId()))
                .cacheMode(CacheMode.NO_CACHE).execute(new RegisterCallback(this));
    }

    public final void login(String user, String password) {
        statusPrefix = "Login";
        statusView.setText(R.string.status_login);
        // LoginCallback keeps the user name and password that were sent; NO_CACHE forces a real
        // server check.
        OkGo.get(AppLog.serverUrl + "/login?user=" + Uri.encode(user) + "&pwd=" + Uri.encode(password))
                .cacheMode(CacheMode.NO_CACHE).execute(new LoginCallback(this, user, password));
    }

    public final String deviceId() {
        // ANDROID_ID can be null; an empty string is returned then, so callers never get null.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
