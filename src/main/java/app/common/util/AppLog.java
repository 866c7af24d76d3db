package app.common.util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

/**
 * The app's log and its shared settings: the server addresses and the flags the screens read and
 * write. log goes through the orhanobut Logger, whose adapter (FlagLogAdapter) lets it through
 * only in debug builds.
 */
public class AppLog {
    // Server addresses; MyApplication derives them from the server_url setting at start.
    public static String serverUrl = "";
    public static String searchUrl = "";
    public static String bindmobile = "";
    public static String second = "";

    // Addresses that the IP queries found.
    public static String clientIp = "";
    public static String publicIp = "";

    // Scan-to-bind: the decrypted scan, and whether HomeActivity still has to send it.
    public static boolean scanSuccess = false;
    public static String scanResult = "";
    public static boolean needBindMobile = false;

    // Comma-separated banner image urls from the log-in answer.
    public static String bannerUrls = "";

    public static int appMode = 0;
    public static boolean autoHideInfo = true;
    public static boolean crEnabled = false;

    public static class Config {
        public static String version = "1.0";
    }

    public static void log(String msg) {
        Logger.d(msg);
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
