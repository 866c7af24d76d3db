/*
 * Configures the shared OkGo client and the Logger from two static entry points. initNetwork sets
 * timeouts, caching, an in-memory cookie store and headers sent with every request. initLogger
 * registers a log adapter that the debug flag switches on or off.
 */
package app.bootstrap;

import android.app.Application;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class NetworkSetup {
    // Cache time in milliseconds (12 hours).
    public static long cacheDuration = 43200000;

    public static void initNetwork(Application app, boolean debug) {
        OkGo.init(app);

        HttpHeaders headers = new HttpHeaders();
        // This reads AppConfig.MAC, so it must already be set; the model header takes Build.MODEL
        // rather than AppConfig.MODEL.
        headers.put("mac", AppConfig.MAC);
        headers.put("model", Build.MODEL);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        headers.put("Content-Type", "application/json;charset=UTF-8");

        OkGo.init(app);
        try {
            OkGo okGo = OkGo.getInstance();
            // Timeouts are in milliseconds, so 15000 gives each one 15 seconds.
            okGo.setConnectTimeout(15000);
            okGo.setReadTimeOut(15000);
            okGo.setWriteTimeOut(15000);
            okGo.setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            okGo.setCacheTime(NetworkSetup.cacheDuration);
            okGo.setCookieStore(new MemoryCookieStore());
            okGo.addCommonHeaders(headers);

            if (debug) {
                okGo.debug("OkHttpUtils");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initLogger(boolean debug) {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.tag("AdManager");
        builder.showThreadInfo(false);
        builder.methodCount(0);
        builder.methodOffset(7);
        PrettyFormatStrategy formatStrategy = builder.build();

        // With debug false, the adapter's isLoggable returns false for every message.
        FlagLogAdapter adapter = new FlagLogAdapter(formatStrategy, debug);
        Logger.addLogAdapter(adapter);
    }
}
