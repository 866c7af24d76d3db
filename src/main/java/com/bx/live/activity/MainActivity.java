/*
 * Live TV player screen. onCreate finds the views, wires one click listener to both tabs and the
 * lock icon, and opens the channel-list tab. It then starts a one-second tick timer, requests
 * /live/config through MainRequestCallback and registers a receiver for update broadcasts. Outside
 * listeners call back in through the static methods to load channels and start ExoPlayer.
 * playChannel loads each stream: it shows buffering, stores the channel in preferences and in
 * MyApplication, moves it to the front of the recent list and reports it to url. lastActiveTime is
 * refreshed on every key event and when the info bar is shown.
 */
package com.bx.live.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.bx.live.model.ChannelBean;
import com.bx.live.view.MarqueeView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lzy.okgo.OkGo;
import com.moon.android.iptv.arb.film.MyApplication;
import com.moon.android.player.BaseVideoViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.common.util.AppLog;
import app.iptv.init.ChannelItemClickListener;
import app.iptv.init.ChannelLongClickListener;
import app.iptv.init.ChannelTypeClickListener;
import app.iptv.init.HideHandler;
import app.iptv.init.LiveMessageReceiver;
import app.iptv.init.MainClickListener;
import app.iptv.init.MainHandler;
import app.iptv.init.MainMessageHandler;
import app.iptv.init.MainPlayerListener;
import app.iptv.init.MainRequestCallback;
import app.iptv.init.MainTickTask;
import app.iptv.init.NoopCallback;
import app.iptv.init.TextUpdater;
import app.support.util.PreferenceUtil;
import app.tvbus.impl.Constants;
import app.tvbus.impl.PlayerSettings;

/**
 * 直播播放界面：个人与频道列表标签、锁定、跑马灯、信息栏自动隐藏、按键与按 id 换台
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    public MainMessageHandler mHandler;//消息处理：空闲隐藏、按号换台、跑马灯、按 id 换台
    public MainHandler tabHandler;//标签切换
    public HideHandler hideHandler;//提示隐藏
    /**
     * One Timer for the screen, cancelled in onDestroy. A cancelled Timer cannot take new tasks.
     */
    public Timer timer = new Timer();
    /**
     * Null until startPlayer runs; playChannel and onDestroy check for that.
     */
    public SimpleExoPlayer player;
    /**
     * Read again each time startPlayer builds a player, so a changed setting applies to the next
     * player.
     */
    public String decodeMode;
    public LiveMessageReceiver messageReceiver;
    public SurfaceView surfaceView;
    public View personTab, listTab, personPanel, listPanel, infoView, loadingView;
    public ImageView lockIcon;
    public TextView tipView, textView, infoNameView, personText;
    public MarqueeView marqueeView;
    public ListView typeListView, channelListView;
    /**
     * While true, digit keys are swallowed without changing the channel.
     */
    public boolean locked = false;
    /**
     * Changed only through setBuffering, which keeps it in step with loadingView.
     */
    public boolean buffering = false;
    /**
     * Updated on every dispatched key event and whenever playChannel shows the info bar.
     */
    public long lastActiveTime = System.currentTimeMillis();
    public ChannelBean currentChannel;
    /**
     * Digits typed so far; onKeyDown either appends to it or restarts it.
     */
    public String channelKey = "";
    /**
     * Report address, set through setUrl. playChannel reports to it only when AppLog.isHttpUrl
     * accepts it.
     */
    public String url = "";
    /**
     * Copied from AppLog.serverUrl in onCreate and read by outside listeners through getBaseUrl.
     */
    public String baseUrl = "";

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(MainActivity activity) {
        // Returns tabHandler, not mHandler.
        return activity.tabHandler;
    }

    /**
     * The argument is ignored; the tag is the class constant.
     */
    public static String getTag(MainActivity activity) {
        return TAG;
    }

    public static View getPersonTab(MainActivity activity) {
        return activity.personTab;
    }

    public static View getListTab(MainActivity activity) {
        return activity.listTab;
    }

    public static boolean isLocked(MainActivity activity) {
        return activity.locked;
    }

    public static void setLocked(MainActivity activity, boolean locked) {
        activity.locked = locked;
    }

    public static ImageView getLockIcon(MainActivity activity) {
        return activity.lockIcon;
    }

    public static long getLastActiveTime(MainActivity activity) {
        return activity.lastActiveTime;
    }

    public static View getInfoView(MainActivity activity) {
        return activity.infoView;
    }

    public static TextView getTipView(MainActivity activity) {
        return activity.tipView;
    }

    public static TextView getTextView(MainActivity activity) {
        return activity.textView;
    }

    public static MarqueeView getMarqueeView(MainActivity activity) {
        return activity.marqueeView;
    }

    /**
     * The argument is ignored; channels come from the application singleton.
     */
    public static MyApplication getChannelSource(MainActivity activity) {
        return MyApplication.getInstance();
    }

    public static String getChannelKey(MainActivity activity) {
        return activity.channelKey;
    }

    public static void setCurrentChannel(MainActivity activity, ChannelBean channel) {
        activity.currentChannel = channel;
    }

    public static void setBuffering(MainActivity activity, boolean buffering) {
        activity.buffering = buffering;
        activity.loadingView.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    public static void setUrl(MainActivity activity, String url) {
        activity.url = url;
    }

    public static String getBaseUrl(MainActivity activity) {
        return activity.baseUrl;
    }

    /**
     * Index 0 shows the personal panel and 1 shows the list panel; any other value hides both.
     * With focus set, index 0 focuses the personal panel and any other index focuses the channel
     * list.
     */
    public static void switchTab(MainActivity activity, int index, boolean focus) {
        activity.personPanel.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        activity.listPanel.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        if (focus) {
            (index == 0 ? activity.personPanel : activity.channelListView).requestFocus();
        }
    }

    /**
     * Does nothing unless showTip is true. Removing the pending message 0 before re-sending it
     * restarts the timer, so after several quick toggles the tip stays for 3 s after the last one.
     */
    public static void updateLockState(MainActivity activity, boolean showTip) {
        if (showTip) {
            activity.tipView.setText(activity.locked ? R.string.tip_locked : R.string.tip_unlocked);
            activity.tipView.setVisibility(View.VISIBLE);
            activity.hideHandler.removeMessages(0);
            activity.hideHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * These three forward to the instance methods so listeners outside the class can drive loading
     * and playback.
     */
    public static void loadChannels(MainActivity activity) {
        activity.loadChannels();
    }

    public static void startPlayer(MainActivity activity) {
        activity.startPlayer();
    }

    public static void playChannel(MainActivity activity, boolean showInfo, int urlIndex) {
        activity.playChannel(showInfo, urlIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mHandler = new MainMessageHandler(this);
        tabHandler = new MainHandler(this);
        hideHandler = new HideHandler(this);
        surfaceView = findViewById(R.id.surface_view);
        personTab = findViewById(R.id.img_top_persion_lay);
        listTab = findViewById(R.id.img_top_list_lay);
        lockIcon = findViewById(R.id.view_lock);
        personPanel = findViewById(R.id.panel_person);
        listPanel = findViewById(R.id.panel_list);
        personText = findViewById(R.id.panel_person);
        typeListView = findViewById(R.id.lv_type);
        channelListView = findViewById(R.id.lv_channel);
        infoView = findViewById(R.id.lay_info);
        infoNameView = findViewById(R.id.tv_info_name);
        tipView = findViewById(R.id.tv_tip);
        textView = findViewById(R.id.tv_channel_key);
        marqueeView = findViewById(R.id.marquee_view);
        loadingView = findViewById(R.id.loading_view);
        MainClickListener clickListener = new MainClickListener(this);
        personTab.setOnClickListener(clickListener);
        listTab.setOnClickListener(clickListener);
        lockIcon.setOnClickListener(clickListener);
        // Filled from the statics that IndexActivity.handleLogin set after a successful login.
        personText.setText(MyApplication.userName + "  " + MyApplication.activeDays);
        listTab.setSelected(true);
        // Opens on the channel-list tab without taking focus.
        switchTab(this, 1, false);
        // MainTickTask runs every second after a one-second delay. It runs on the Timer's own
        // thread, not the UI thread, so any view work in it must be posted.
        timer.schedule(new MainTickTask(this), 1000, 1000);
        // 先向服务器取直播配置，成功后加载频道并开始播放
        baseUrl = AppLog.serverUrl;
        // The config request uses the base just copied from AppLog.serverUrl, and
        // MainRequestCallback also receives the /live/report path.
        OkGo.get(baseUrl + "/live/config").execute(new MainRequestCallback(this, "/live/report"));
        // 推送消息：跑马灯文字与按 id 换台
        IntentFilter msgFilter = new IntentFilter();
        // Only UPDATE_ACTION is registered, so INSTALL_ACTION broadcasts do not reach this
        // receiver.
        msgFilter.addAction(Constants.Actions.UPDATE_ACTION);
        messageReceiver = new LiveMessageReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerReceiver(messageReceiver, msgFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick task, then unregisters the receiver and clears mHandler before the player
        // is released.
        timer.cancel();
        unregisterReceiver(messageReceiver);
        mHandler.removeCallbacksAndMessages(null);
        // A player exists only if startPlayer ran; release frees its decoders and surface.
        if (player != null) {
            player.release();
        }
    }

    /**
     * 频道列表：左边分类，右边该分类的频道，选中即播放
     */
    public final void loadChannels() {
        MyApplication app = MyApplication.getInstance();
        // The left list shows typeList, and showType fills the right list. The start channel's
        // category opens at once; without a start channel the right list is left as it is.
        typeListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, app.typeList));
        typeListView.setOnItemClickListener(new ChannelTypeClickListener(this));
        channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
        channelListView.setOnItemLongClickListener(new ChannelLongClickListener(this));
        if (MyApplication.startChannel != null) {
            showType(MyApplication.startChannel.getClassifyId());
        }
    }

    public final void showType(int classifyId) {
        MyApplication app = MyApplication.getInstance();
        // Ids 1000 and 2000 are built on the fly instead of read from the map. A category with no
        // map entry shows an empty list rather than failing.
        List<ChannelBean> channels = app.classifyChannelMap.get(classifyId);
        if (classifyId == 1000) {
            // 收藏：标记为收藏的频道
            channels = new ArrayList<>();
            // Scans the full channel list and keeps those whose isFavorite is true, in list order.
            for (ChannelBean bean : app.channelList) {
                if (bean.isFavorite()) {
                    channels.add(bean);
                }
            }
        } else if (classifyId == 2000) {
            // 最近：本次启动后播放过的频道，最新的在前
            channels = new ArrayList<>(app.recentChannels);
        }
        // A copy of recentChannels is used, so later reordering in playChannel does not change the
        // list under the adapter.
        channelListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                channels == null ? new ArrayList<ChannelBean>() : channels));
    }

    public final void startPlayer() {
        decodeMode = PlayerSettings.getDecodeMode(this);
        // The renderers factory is built for the chosen decode mode, so the mode stays fixed for
        // this player's life.
        player = new SimpleExoPlayer.Builder(this, BaseVideoViewActivity.renderersFactory(this, decodeMode)).build();
        player.addListener(new MainPlayerListener(this));
        player.setVideoSurfaceView(surfaceView);
        currentChannel = MyApplication.startChannel;
        // Playback starts from MyApplication.startChannel at its first url, with the info bar
        // shown.
        playChannel(true, 0);
    }

    /**
     * 播放当前频道的第 urlIndex 个地址，记住频道 id，并向服务器报告
     */
    public final void playChannel(boolean showInfo, int urlIndex) {
        // Returns without effect if there is no channel, no player yet, or urlIndex is past the
        // last address. For example, a channel with 2 urls accepts only index 0 or 1.
        if (currentChannel == null || player == null || currentChannel.getPlayUrls().size() <= urlIndex) {
            return;
        }
        String playUrl = currentChannel.getPlayUrls().get(urlIndex).getUrl();
        AppLog.log("play " + currentChannel.getChannelId() + " " + playUrl);
        // The buffering spinner is shown before prepare so it is visible while the new stream
        // loads.
        setBuffering(this, true);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(playUrl)));
        player.prepare();
        player.play();
        // The channel id is saved under memory_channel each time a channel plays.
        PreferenceUtil.put(this, "memory_channel", currentChannel.getChannelId());
        // 再次打开直播时从这个频道开始
        MyApplication.startChannel = currentChannel;
        List<ChannelBean> recent = MyApplication.getInstance().recentChannels;
        // Removing before inserting at 0 keeps each channel in the list once, newest first. For
        // example, recent [A, B, C] with C played becomes [C, A, B].
        recent.remove(currentChannel);
        recent.add(0, currentChannel);
        infoNameView.setText(currentChannel.toString());
        // lastActiveTime is reset only when the info bar is shown.
        if (showInfo) {
            infoView.setVisibility(View.VISIBLE);
            lastActiveTime = System.currentTimeMillis();
        }
        // The report sends the channel id as a query parameter and ignores the reply through
        // NoopCallback.
        if (AppLog.isHttpUrl(url)) {
            OkGo.get(url + "?id=" + currentChannel.getChannelId()).execute(new NoopCallback(this));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, down or up and whether handled or not, refreshes the activity time
        // before normal dispatch.
        lastActiveTime = System.currentTimeMillis();
        return super.dispatchKeyEvent(event);
    }

    /**
     * 数字键输入频道号，2 秒无新输入后按号换台；锁定时不换台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (!locked) {
                // 上一次输入已换台则重新开始
                channelKey = (mHandler.hasMessages(5) ? channelKey : "") + (keyCode - KeyEvent.KEYCODE_0);
                // On the UI thread, runOnUiThread runs the updater at once.
                runOnUiThread(new TextUpdater(this, channelKey));
                mHandler.removeMessages(5);
                // Re-sending message 5 after removing it restarts the wait, so the switch happens
                // 2 s after the last digit.
                mHandler.sendEmptyMessageDelayed(5, 2000);
            }
            // Digits are consumed even when locked, so they never reach the default key handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
