/*
 * Robolectric tests for IndexActivity's start flow, which ends by finishing and starting
 * HomeActivity. A stored account logs in and loads channels, and an empty account registers the
 * device. A failed login shows its status and retries, and a refused phone-state permission shows
 * a dialog. ChannelLoader and ExpiredEntryCleaner are also run directly on crafted input. Static
 * start-channel fields are reset before each test, and the demo account's server days are reset
 * after.
 */
package com.bx.live.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.bx.live.mobile.R;
import com.moon.android.iptv.arb.film.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.common.util.AppLog;
import app.iptv.init.ChannelLoader;
import app.iptv.init.ExpiredEntryCleaner;
import app.support.util.PreferenceUtil;
import server.AppServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * JUnit builds a new instance per test, so each test gets a device id from nanoTime that
     * differs from earlier runs.
     */
    private final String device = "dev-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        Wait.server();
        Wait.device(device);
        // Clears static start-channel state a previous load would leave behind.
        MyApplication.startChannel = null;
        MyApplication.startClassifyIndex = -1;
        MyApplication.lastClassifyId = -1;
    }

    @After
    public void tearDown() {
        AppServer.setDays("demo", 0);
    }

    private static void account(String user, String password) {
        // IndexActivity reads these two preferences at start; empty strings count as no account.
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "username", user);
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "password", password);
    }

    private static IndexActivity launch() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private static void reachesHome(IndexActivity a) throws Exception {
        // Waits until the activity finishes, then checks that the activity it started is
        // HomeActivity.
        Wait.until(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLogsInAndLoadsTheChannelList() throws Exception {
        AppServer.setDays("demo", 30);
        account("demo", "demo");
        MyApplication app = MyApplication.getInstance();
        ContentValues favorite = new ContentValues();
        favorite.put("channel_id", "12");
        // A favorite row for channel 12 and a remembered channel 21 let the test see that loading
        // marks favorites and picks the start channel.
        app.db.getWritableDatabase().insert("favorite", null, favorite);
        PreferenceUtil.put(app, "memory_channel", 21);

        reachesHome(launch());
        assertEquals("demo", MyApplication.userName);
        assertEquals("30", MyApplication.activeDays);
        // Banner URLs from the login answer are kept in AppLog.
        assertTrue(AppLog.bannerUrls.contains("/img/banner1.png"));
        assertEquals(4, app.channelList.size());
        assertEquals(4, app.typeList.size());
        // Only the channel with a favorite row is marked.
        assertTrue(app.channelMap.get(12).isFavorite());
        assertFalse(app.channelMap.get(11).isFavorite());
        // The start channel is the remembered 21, found in the classify at index 3, with its order
        // held as three digits.
        assertEquals(21, MyApplication.startChannel.getChannelId());
        assertEquals(3, MyApplication.startClassifyIndex);
        assertEquals("010", MyApplication.startChannel.getOrder());
        assertTrue(MyApplication.startChannel.getPlayUrls().get(0).getUrl().endsWith("/live/21.m3u8"));
    }

    @Test
    public void newDeviceRegistersAndASecondRegistrationShowsTheTip() throws Exception {
        reachesHome(launch());
        // With no stored account the device registers, and its id becomes the user name with "0"
        // days.
        assertEquals(device, MyApplication.userName);
        assertEquals("0", MyApplication.activeDays);

        // Clearing the account makes the next launch register the same device again. This time the
        // register tip appears, and the activity stays open.
        account("", "");
        IndexActivity again = launch();
        Wait.until(() -> again.registerTipView.getVisibility() == View.VISIBLE);
        assertFalse(again.isFinishing());
    }

    @Test
    public void failedLoginShowsItsStatusAndRetries() throws Exception {
        account("demo", "wrong");
        IndexActivity a = launch();
        // The status text is the "Login--" prefix followed by the login_failed string.
        String failed = "Login--" + a.getString(R.string.login_failed);
        Wait.until(() -> failed.equals(a.statusView.getText().toString()));
        account("demo", "demo");
        // Advances the main looper by RETRY_DELAY so the scheduled retry runs, now with the
        // corrected password.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IndexActivity.RETRY_DELAY));
        reachesHome(a);
    }

    @Test
    public void refusedPermissionShowsTheDialog() {
        // Denying READ_PHONE_STATE in the shadow application makes the permission check fail.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        IndexActivity a = launch();
        // Delivers the denial for request code 1 directly, as the system would after the prompt.
        a.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The empty status shows no login was attempted.
        assertEquals("", a.statusView.getText().toString());
    }

    private static boolean loads(IndexActivity a, String json) {
        // Resets the flag, runs the loader on this thread and reports whether it accepted the
        // JSON.
        a.listLoaded = false;
        new ChannelLoader(a, json).run();
        return a.listLoaded;
    }

    @Test
    public void channelLoaderStopsOnAnEmptyListABadCodeOrAnIdThatIsNotDecimal() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Only created, not started or resumed, with the permission denied, so the loader is the
        // only thing that sets listLoaded.
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).create().get();
        // One classify holding one channel; %s is the channel id, and url is a JSON array nested
        // as a string.
        String channel = "{\"classifyId\":1,\"classify\":\"N\",\"list\":[{\"id\":\"%s\",\"dname\":\"c\",\"order\":\"1\",\"url\":\"[{\\\"hd\\\":\\\"http://x/1\\\"}]\"}]}";
        // Empty text, a code other than 0 and a non-decimal id each leave listLoaded false; only
        // code 0 with id "1" loads.
        assertFalse(loads(a, ""));
        assertFalse(loads(a, "{\"code\":1,\"data\":[" + String.format(channel, "1") + "]}"));
        assertFalse(loads(a, "{\"code\":0,\"data\":[" + String.format(channel, "x1") + "]}"));
        assertTrue(loads(a, "{\"code\":0,\"data\":[" + String.format(channel, "1") + "]}"));
        // Order "1" is stored left-padded to "001".
        assertEquals("001", MyApplication.getInstance().channelMap.get(1).getOrder());
    }

    @Test
    public void expiredSubscriptionsAreDeletedAndLaterOnesKept() {
        MyApplication app = MyApplication.getInstance();
        // Each key is a channel id, an underscore and a date-time; one lies long past, the other
        // far ahead.
        for (String key : new String[]{"11_2000-01-01 10:00", "12_2999-01-01 10:00"}) {
            ContentValues values = new ContentValues();
            values.put("key", key);
            app.db.getWritableDatabase().insert("subscription", null, values);
        }
        // Runs directly with a null argument.
        new ExpiredEntryCleaner(null).run();
        // Only the later entry survives, both in the table and in the in-memory subscription map.
        assertEquals(1, app.db.querySubscriptions().size());
        assertEquals("12_2999-01-01 10:00", app.db.querySubscriptions().get(0).getKey());
        assertTrue(app.subscriptionMap.containsKey("12_2999-01-01 10:00"));
    }
}
