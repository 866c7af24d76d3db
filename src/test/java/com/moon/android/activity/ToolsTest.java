/*
 * Robolectric tests of the tool screens: the speed test in OneKeyCruiseActivity, the connectivity
 * check in WangluoceshiActivity and the decode-mode switch in ShipinsetActivity. Tests that need a
 * different server swap the static AppLog.serverUrl and restore it in finally, because the value
 * is shared with every test that runs after. Speed and network checks finish in the background, so
 * each test waits with Wait.until for a final text before asserting.
 */
package com.moon.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bx.live.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.common.util.AppLog;
import app.tvbus.impl.PlayerSettings;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Before
    public void setUp() throws Exception {
        Wait.server();
    }

    /**
     * Returns the resource id the image's drawable was created from, or 0 when there is none, so
     * it compares directly with R.drawable ids.
     */
    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void speedTestShowsTheAverageOfItsSamplesAndDeletesTheFile() throws Exception {
        OneKeyCruiseActivity a = Robolectric.buildActivity(OneKeyCruiseActivity.class).setup().get();
        String done = a.getString(R.string.speed_test_completed);
        // The status text equals the completed string only once the test has finished, so all
        // samples are in when it is read.
        Wait.until(() -> done.contentEquals(a.statusView.getText()));
        float total = 0;
        for (float sample : a.speedList) {
            total += sample;
        }
        assertFalse(a.speedList.isEmpty());
        // Samples are summed and divided by their count times 1024: samples 2048 and 4096 give
        // 6144 / (2 * 1024) = 3 before speedFormat and the Mbps suffix are applied. The same
        // string must appear both in the average line and in the speed view.
        String average = a.speedFormat.format(total / (a.speedList.size() * 1024)) + "Mbps";
        assertEquals(a.getString(R.string.average_speed, average), a.averageSpeedView.getText().toString());
        assertEquals(average, a.speedView.getText().toString());
        // The temporary download in the cache directory may be removed a little after completion,
        // so this waits rather than asserting at once.
        Wait.until(() -> !new File(a.getCacheDir(), "speedtest.tmp").exists());
    }

    @Test
    public void speedTestShowsMegabitsPerSecond() throws Exception {
        // a server that sends four 64 KiB pieces, each after 100 ms: 5 Mbit/s
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Four 65536-byte writes total 262144 bytes, the length sent in the header. The 100 ms
        // pauses stretch the transfer to about 400 ms, so 2097152 bits / 0.4 s is about 5.2
        // Mbit/s.
        slow.createContext("/speedtest", ex -> {
            ex.sendResponseHeaders(200, 4 * 65536);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 4; i++) {
                    Thread.sleep(100);
                    out.write(new byte[65536]);
                    out.flush();
                }
            } catch (InterruptedException e) {
                // HttpHandler.handle may throw only IOException, so the interruption is wrapped in
                // one.
                throw new IOException(e);
            }
        });
        slow.start();
        String server = AppLog.serverUrl;
        // The server was bound to port 0, so the system picked a free port, read back here; the
        // old URL is saved first and restored in finally.
        AppLog.serverUrl = "http://127.0.0.1:" + slow.getAddress().getPort();
        try {
            OneKeyCruiseActivity a = Robolectric.buildActivity(OneKeyCruiseActivity.class).setup().get();
            Wait.until(() -> a.getString(R.string.speed_test_completed).contentEquals(a.statusView.getText()));
            // The window of 1.5 to 6 around the expected 5.2 leaves room for timing noise in the
            // sleeps and the connection setup.
            assertTrue(String.valueOf(a.averageSpeed), a.averageSpeed > 1.5 && a.averageSpeed < 6);
        } finally {
            AppLog.serverUrl = server;
            // stop(0) closes the server without waiting for open exchanges to finish.
            slow.stop(0);
        }
    }

    @Test
    public void connectionInfoListsTheTaskUrlAndPingsItsHost() throws Exception {
        OneKeyCruiseActivity a = Robolectric.buildActivity(OneKeyCruiseActivity.class).setup().get();
        Wait.until(() -> a.pingView.getText().length() > 0);
        assertEquals(AppLog.serverUrl + "/speedtest", a.connectionsView.getText().toString());
        assertTrue(a.pingView.getText().toString(), a.pingView.getText().toString().matches("127\\.0\\.0\\.1  \\d+ms  0%"));
    }

    @Test
    public void networkTestMarksReachableAndUnreachableHosts() throws Exception {
        WangluoceshiActivity ok = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
        // The test treats a non-empty loss text as the end of the check.
        Wait.until(() -> ok.lossText.getText().length() > 0);
        assertEquals(R.drawable.right_wangluo, icon(ok.statusIcon));
        assertEquals(ok.getString(R.string.lianwangzhengchang), ok.statusText.getText().toString());
        assertEquals("丢包率:0%", ok.lossText.getText().toString());
        assertTrue(ok.delayText.getText().toString().matches("延迟:\\d+ms"));

        String server = AppLog.serverUrl;
        // Port 1 on the loopback address is expected to refuse connections, so every probe fails:
        // the status and loss icons switch to the error image and the loss reads 100%.
        AppLog.serverUrl = "http://127.0.0.1:1";
        try {
            WangluoceshiActivity bad = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
            Wait.until(() -> bad.lossText.getText().length() > 0);
            assertEquals(R.drawable.error_wangluo, icon(bad.statusIcon));
            assertEquals(R.drawable.error_wangluo, icon(bad.lossIcon));
            assertEquals(bad.getString(R.string.lianwangshibai), bad.statusText.getText().toString());
            assertEquals("丢包率:100%", bad.lossText.getText().toString());
        } finally {
            AppLog.serverUrl = server;
        }
    }

    @Test
    public void decodeTogglesStoreAndShowTheMode() {
        ShipinsetActivity a = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        // With no stored mode the screen shows soft decoding.
        assertEquals(a.getString(R.string.decode_soft), a.decodeView.getText().toString());
        a.findViewById(R.id.bt_yingjie).performClick();
        // A button press both stores its mode through PlayerSettings and updates the label, and
        // hard decoding also marks the label selected.
        assertEquals("yingjie", PlayerSettings.getDecodeMode(a));
        assertEquals(a.getString(R.string.decode_hard), a.decodeView.getText().toString());
        assertTrue(a.decodeView.isSelected());
        a.findViewById(R.id.bt_ruanjie).performClick();
        assertEquals("ruanjie", PlayerSettings.getDecodeMode(a));
        assertFalse(a.decodeView.isSelected());

        // Choosing hard again and building a fresh screen shows that the mode is read back from
        // settings rather than kept in the old activity.
        a.findViewById(R.id.bt_yingjie).performClick();
        ShipinsetActivity again = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        assertEquals(again.getString(R.string.decode_hard), again.decodeView.getText().toString());
    }
}
