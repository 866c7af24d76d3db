/*
 * Entry to on-demand: onCreate saves launch extras into shared application fields and asks the
 * server for the IP, with an IpQueryCallback built on this activity. startLoading requests the
 * title list with a TitleListCallback, and titleDataMap holds per-title data by integer key. The
 * callbacks and both handlers get this activity and reach it through the static methods.
 * showHomeData opens the on-demand home with the title text and a copy of the map, then closes
 * this screen.
 */
package com.moon.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bx.live.mobile.R;
import com.lzy.okgo.OkGo;
import com.moon.android.iptv.arb.film.MyApplication;
import com.nornenix.activity.FtvHomeActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.util.AppLog;
import app.solrelia.ui.IndexDataHandler;
import app.solrelia.ui.IndexMessageHandler;
import app.solrelia.ui.IpQueryCallback;
import app.solrelia.ui.TitleListCallback;

/**
 * 点播入口：查询 IP，取标题列表与每个标题的数据，全部返回后打开点播首页
 */
public class IndexActivity extends Activity {
    public int num = 0;
    public Handler mHandler = new IndexMessageHandler(this);
    public Handler dataHandler = new IndexDataHandler(this);
    public HashMap<Integer, String> titleDataMap = new HashMap<>();

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(IndexActivity activity) {
        return activity.mHandler;
    }

    public static Handler getDataHandler(IndexActivity activity) {
        return activity.dataHandler;
    }

    public static Map<Integer, String> getTitleDataMap(IndexActivity activity) {
        return activity.titleDataMap;
    }

    /**
     * 取标题列表，再逐个取标题数据；标题列表原文作为各回调的 titleKey
     */
    public static void startLoading(IndexActivity activity) {
        // Takes the activity as a parameter, so a callback holding only the activity can start it.
        OkGo.get(AppLog.serverUrl + "/vod/titles").execute(new TitleListCallback(activity));
    }

    public static void showHomeData(IndexActivity activity, String titles, Map<Integer, String> map) {
        // The map is copied into a new HashMap, so later changes to titleDataMap do not reach the
        // extra.
        activity.startActivity(new Intent(activity, FtvHomeActivity.class)
                .putExtra("list_guide", titles).putExtra("map_guide", new HashMap<>(map)));
        // Finishing takes this loading screen off the back stack, so back from the home screen
        // skips it.
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_index);
        AppLog.log("step1:点播入口");
        // 启动参数：语音搜索关键字与直接播放的节目，没有则为空
        MyApplication.voiceKeyword = getIntent().hasExtra("keyword") ? getIntent().getStringExtra("keyword") : "";
        MyApplication.launchSid = getIntent().hasExtra("sid") ? getIntent().getStringExtra("sid") : "";
        // Nothing else in onCreate waits for this reply.
        OkGo.get(AppLog.serverUrl + "/ip").execute(new IpQueryCallback(this));
    }
}
