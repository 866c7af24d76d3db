package com.moon.android.iptv.arb.film;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import com.bx.live.mobile.R;
import com.bx.live.model.ChannelBean;
import com.bx.live.model.TypeBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bootstrap.AppInitializer;
import app.common.util.AppLog;
import app.iptv.db.ChannelItem;
import app.iptv.db.HistoryEntry;
import app.iptv.db.LiveDb;
import app.iptv.util.AesCipher;

/**
 * The application: starts the app's libraries and holds the state that the screens share.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static AesCipher cipherHelper = new AesCipher();

    // The account: name, password and the days left on its subscription.
    public static String userName = "";
    public static String userPassword = "";
    public static String activeDays = "0";

    // Live TV: where playback starts, and the category last shown.
    public static int startChannelId = -1;
    public static int startClassifyIndex = -1;
    public static int startChannelIndex = -1;
    public static int lastClassifyId = -1;
    public static ChannelBean startChannel;

    // The channel list that the launcher loaded: all channels, by id, by category, and the categories.
    public List<ChannelBean> channelList = new ArrayList<>();
    public Map<Integer, ChannelBean> channelMap = new HashMap<>();
    public Map<Integer, List<ChannelBean>> classifyChannelMap = new HashMap<>();
    public List<TypeBean> typeList = new ArrayList<>();
    // The channels played since the app started, the latest first.
    public List<ChannelBean> recentChannels = new ArrayList<>();

    // Favorite channels and program subscriptions: the tables, and what the launcher kept of them.
    public static LiveDb favoriteDb;
    public LiveDb db;
    public Map<String, ChannelItem> favoriteMap = new HashMap<>();
    public Map<String, HistoryEntry> subscriptionMap = new HashMap<>();

    // VOD: what the launch asked for, and how the player was opened.
    public static String launchKey = "";
    public static String launchSortId = "";
    public static String launchSid = "";
    public static String voiceKeyword = "";
    public static String selectedTypeName = "";
    public static String deviceModel = "";
    public static boolean isRun = false;
    public static boolean playFromHome = false;
    public static boolean autoPlay = true;

    public boolean hasEnoughStorage = true;
    public final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = favoriteDb = new LiveDb(this);
        String server = getString(R.string.server_url);
        AppLog.serverUrl = server;
        AppLog.searchUrl = server + "/search";
        AppLog.bindmobile = server + "/bind?data=";
        AppLog.second = server + "/second";
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppInitializer.initialize(this, debug, Build.MANUFACTURER, server, Uri.parse(server).getHost(),
                "android", "", Build.MODEL);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * The channel whose number (its order) is the one typed, or null.
     */
    public ChannelBean findChannel(String number) {
        try {
            int wanted = Integer.parseInt(number);
            for (ChannelBean bean : channelList) {
                String order = bean.getOrder() == null ? "" : bean.getOrder().replaceFirst("^0+(?=.)", "");
                if (order.equals(String.valueOf(wanted))) {
                    return bean;
                }
            }
        } catch (Exception e) {
            AppLog.log("findChannel " + number + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Empties the HTTP answers and the images kept in memory and on disk.
     */
    public static void clearCache() {
        OkGo.getInstance().cache.clear();
        Fresco.getImagePipeline().clearCaches();
    }
}
