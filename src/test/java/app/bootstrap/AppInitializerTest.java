/*
 * Robolectric tests for AppInitializer.initialize. One checks that it copies the MAC, host and
 * model into AppConfig. It also checks that it fills DisplayUtils' screen width in pixels and in
 * dp from the app's display metrics. The other checks that AppLog output reaches the log under the
 * AdManager tag only when the debug flag is true.
 */
package app.bootstrap;

import static org.junit.Assert.*;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.bootstrap.util.DisplayUtils;
import app.common.util.AppLog;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Scans every line Robolectric's ShadowLog captured for the AdManager tag and a message
     * containing the text.
     */
    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("AdManager".equals(item.tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initializeSetsConfigAndDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        // The second argument is the debug flag; the host is passed separately from the URL and
        // read back from AppConfig.NetConfig.
        AppInitializer.initialize(app, false, "mac-1", "http://127.0.0.1:8090", "127.0.0.1", "android", "ch", "model-1");
        assertEquals("mac-1", AppConfig.MAC);
        assertEquals("127.0.0.1", AppConfig.NetConfig.HOST);
        assertEquals("model-1", AppConfig.MODEL);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, DisplayUtils.screenWidth);
        // The dp width must match DisplayUtils' own px2dip conversion of the pixel width.
        assertEquals(DisplayUtils.px2dip(app, width), DisplayUtils.screenWidthDp);
    }

    @Test
    public void logFollowsTheDebugFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears adapters left by earlier initialize calls, so only what this call installs
        // decides whether a line is printed.
        Logger.clearLogAdapters();
        AppInitializer.initialize(app, true, "", "", "", "", "", "");
        AppLog.log("shown-line");
        assertTrue(logged("shown-line"));

        Logger.clearLogAdapters();
        AppInitializer.initialize(app, false, "", "", "", "", "", "");
        AppLog.log("hidden-line");
        // With the flag false, the line must not be captured at all.
        assertFalse(logged("hidden-line"));
    }
}
