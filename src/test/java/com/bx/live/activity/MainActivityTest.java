/*
 * Robolectric tests for the live TV MainActivity. Each test places channels 11 and 12 of classify
 * 7 straight into MyApplication's lists, with 11 as the start channel, before opening the
 * activity. The tests drive it through handler messages, key events, clicks and a broadcast. They
 * check the URL loaded into the player, the lists of type positions 0 to 2, favorites, the lock,
 * the marquee and the info panel.
 */
package com.bx.live.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bx.live.mobile.R;
import com.bx.live.model.ChannelBean;
import com.bx.live.model.TypeBean;
import com.moon.android.iptv.arb.film.MyApplication;
import com.yc.netlib.model.EncryptUrlModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.AppLog;
import app.iptv.init.LiveMessageReceiver;
import app.support.util.PreferenceUtil;
import app.tvbus.impl.Constants;
import app.tvbus.impl.PlayerSettings;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Builds a channel in classify 7 with one play URL; assertions read that URL back from the
     * player's current media item.
     */
    private static ChannelBean channel(int id, String order, String url) {
        ChannelBean bean = new ChannelBean();
        bean.setChannelId(id);
        bean.setClassifyId(7);
        bean.setOrder(order);
        bean.setChannelName("ch" + id);
        bean.setPlayUrls(new ArrayList<>(Arrays.asList(new EncryptUrlModel("a", url))));
        return bean;
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        MyApplication app = MyApplication.getInstance();
        ChannelBean first = channel(11, "001", "http://127.0.0.1:1/11.m3u8");
        app.channelList.addAll(Arrays.asList(first, channel(12, "002", "http://127.0.0.1:1/12.m3u8")));
        // Classify 7 maps to a copy of both channels.
        app.classifyChannelMap.put(7, new ArrayList<>(app.channelList));
        // Types 1000 and 2000 sit at list positions 1 and 2, which the tests read as favorites and
        // recent channels.
        for (int id : new int[]{7, 1000, 2000}) {
            TypeBean type = new TypeBean();
            type.setClassfyId(id);
            type.setName("type" + id);
            app.typeList.add(type);
        }
        MyApplication.startChannel = first;
        activity = open();
    }

    /** MainActivity as Home's "TV ao vivo" starts it, once the live config has answered. */
    private static MainActivity open() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Waits until the player field is set, since the tests read the loaded media item from it.
        Wait.until(() -> a.player != null);
        return a;
    }

    private List<String> listed(int typePosition) {
        // Clicks a type row, then reads channel names from the channel list adapter in order.
        shadowOf(activity.typeListView).performItemClick(typePosition);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.channelListView.getAdapter().getCount(); i++) {
            names.add(((ChannelBean) activity.channelListView.getAdapter().getItem(i)).getChannelName());
        }
        return names;
    }

    private String playing() {
        // URI of the media item currently loaded, not proof that playback started.
        return activity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void startsTheStartChannelWithTheListShown() {
        assertEquals("http://127.0.0.1:1/11.m3u8", playing());
        assertEquals(2, activity.channelListView.getAdapter().getCount());
        // Playing a channel stores its id under memory_channel, which the next open reads.
        assertEquals(11, PreferenceUtil.get(activity, "memory_channel", -1));
    }

    @Test
    public void reopeningPlaysTheLastChannelPlayed() throws Exception {
        // Message 1021 carries a channel id as a string and switches to that channel.
        activity.mHandler.obtainMessage(1021, "12").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        activity = open();
        // The fresh activity plays the stored 12 rather than the static start channel 11.
        assertEquals(12, activity.currentChannel.getChannelId());
        assertEquals("http://127.0.0.1:1/12.m3u8", playing());
    }

    @Test
    public void livePlayerTakesTheDecodeSetting() throws Exception {
        // Default decode mode is ruanjie; a changed setting is picked up only when the activity
        // opens.
        assertEquals("ruanjie", activity.decodeMode);
        PlayerSettings.setDecodeMode(activity, "yingjie");
        assertEquals("yingjie", open().decodeMode);
    }

    @Test
    public void favoritesAndRecentsListTheirChannels() {
        // Recents already hold ch11 from the start, and favorites are empty.
        assertEquals(Arrays.asList("ch11"), listed(2));
        assertEquals(new ArrayList<String>(), listed(1));
        listed(0);
        // Long-pressing position 1 of type 0's list (ch12) adds it as a favorite.
        activity.channelListView.getOnItemLongClickListener().onItemLongClick(activity.channelListView, null, 1, 0);
        assertEquals(activity.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        assertEquals("12", MyApplication.favoriteDb.queryFavorites().get(0).getChannelId());
        assertEquals(Arrays.asList("ch12"), listed(1));
        shadowOf(activity.channelListView).performItemClick(0);
        // Playing ch12 puts it before ch11 in recents, newest first.
        assertEquals(Arrays.asList("ch12", "ch11"), listed(2));

        listed(0);
        // A second long press on the same channel removes the favorite.
        activity.channelListView.getOnItemLongClickListener().onItemLongClick(activity.channelListView, null, 1, 0);
        assertEquals(activity.getString(R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.favoriteDb.queryFavorites().isEmpty());
        assertEquals(new ArrayList<String>(), listed(1));
    }

    @Test
    public void broadcastMessageGoesToTheMarqueeAndChannelIdSwitches() {
        // The broadcast carries marquee text in msg and a channel id extra; the receiver shows the
        // text and switches to 12.
        Intent pushed = new Intent(Constants.Actions.UPDATE_ACTION).putExtra("msg", "Aviso").putExtra(LiveMessageReceiver.EXTRA_CHANNEL_ID, "12");
        RuntimeEnvironment.getApplication().sendBroadcast(pushed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aviso", activity.marqueeView.getText().toString());
        assertEquals(12, activity.currentChannel.getChannelId());
    }

    @Test
    public void tabClicksSwitchThePanels() {
        // The person tab selects itself, shows its panel and hides the list; the list tab reverses
        // that.
        activity.findViewById(R.id.img_top_persion_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.personTab.isSelected());
        assertEquals(View.VISIBLE, activity.personPanel.getVisibility());
        assertEquals(View.GONE, activity.listPanel.getVisibility());
        activity.findViewById(R.id.img_top_list_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.personTab.isSelected());
        assertEquals(View.VISIBLE, activity.listPanel.getVisibility());
    }

    @Test
    public void lockTogglesIconAndTip() {
        activity.findViewById(R.id.view_lock).performClick();
        assertTrue(activity.locked);
        assertEquals(R.drawable.lock, shadowOf(activity.lockIcon.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.tip_locked), activity.tipView.getText().toString());
        // The tip hides itself after three seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.tipView.getVisibility());

        // locked: a typed number does not switch
        activity.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        // Message 5 would be queued by a typed digit when unlocked.
        assertFalse(activity.mHandler.hasMessages(5));

        activity.findViewById(R.id.view_lock).performClick();
        assertFalse(activity.locked);
        assertEquals(R.drawable.unlock, shadowOf(activity.lockIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playsByChannelIdAndIgnoresABadId() {
        activity.mHandler.obtainMessage(1021, "12").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.currentChannel.getChannelId());
        assertEquals("http://127.0.0.1:1/12.m3u8", playing());
        assertEquals(12, PreferenceUtil.get(activity, "memory_channel", -1));

        // A non-decimal id and an id with no channel are both ignored, so 12 keeps playing.
        activity.mHandler.obtainMessage(1021, "x12").sendToTarget();
        activity.mHandler.obtainMessage(1021, "99").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.currentChannel.getChannelId());
    }

    @Test
    public void playsByTypedNumber() {
        activity.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        shadowOf(Looper.getMainLooper()).idle();
        // The typed digit is echoed in textView before it takes effect.
        assertEquals("2", activity.textView.getText().toString());
        // After two seconds without more digits, 2 selects ch12, whose order is 002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(12, activity.currentChannel.getChannelId());
        assertEquals("http://127.0.0.1:1/12.m3u8", playing());
    }

    @Test
    public void marqueeShowsTextAndIgnoresAWrongType() {
        activity.mHandler.obtainMessage(6, "Aviso").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aviso", activity.marqueeView.getText().toString());
        assertEquals(View.VISIBLE, activity.marqueeView.getVisibility());
        // A non-string obj is ignored and the earlier text stays.
        activity.mHandler.obtainMessage(6, 42).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aviso", activity.marqueeView.getText().toString());
    }

    @Test
    public void infoHidesAfterIdleOnlyWhenAutoHideIsOn() throws Exception {
        AppLog.autoHideInfo = false;
        // Sets the last activity 20 seconds back and sends tick message 1 by hand; with auto-hide
        // off the info view stays visible.
        activity.lastActiveTime = System.currentTimeMillis() - 20000;
        activity.mHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());

        // lastActiveTime is still 20 seconds back, so the next tick hides the info view as
        // INVISIBLE rather than GONE.
        AppLog.autoHideInfo = true;
        // the screen's timer sends the tick
        Wait.until(() -> activity.infoView.getVisibility() == View.INVISIBLE);
    }
}
