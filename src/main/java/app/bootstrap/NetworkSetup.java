package app.bootstrap;

import android.app.Application;
import android.os.Build;

import e.z.a.j_2;
import e.z.a.m_2;

public class NetworkSetup {
    // Cache time in milliseconds (12 hours).
    public static long cacheDuration = 43200000;

    /**
     * Setup exceptions are printed and swallowed, so startup continues with whatever defaults were
     * applied before the failure.
     */
    public static void initNetwork(Application app, boolean debug) {
        e.t.b.a_2.init(app);

        e.t.b.g.a_2 headers = new e.t.b.g.a_2();
        // Requires AppConfig.MAC already set; if it was not, an empty string is sent.
        headers.put("mac", AppConfig.MAC);
        // Device model comes from Build.MODEL, not AppConfig.MODEL.
        headers.put("model", Build.MODEL);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        headers.put("Content-Type", "application/json;charset=UTF-8");

        e.t.b.a_2.init(app);
        try {
            e.t.b.a_2 builder = e.t.b.a_2.getInstance();
            // 15000 ms = 15 seconds.
            builder.setConnectTimeout(15000);
            builder.Di(15000);
            builder.Di(15000);
            builder.a(e.t.b.a.e_2.FIRST_CACHE_THEN_REQUEST);
            builder.ya(NetworkSetup.cacheDuration);
            builder.a(new e.t.b.c.a.b_2());
            builder.a(headers);

            if (debug) {
                e.t.b.a_2.getInstance().debug("OkHttpUtils");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAdManager(boolean debug) {
        m_2.a_2 builder = m_2.newBuilder();
        builder.rd("AdManager");
        builder.qd(false);
        builder.Hi(0);
        builder.Ii(7);
        m_2 defaultConfig = builder.build();

        // Log output follows the debug flag: on only when debug is true.
        FlagRequestConfig config = new FlagRequestConfig(defaultConfig, debug);
        j_2.b(config);
    }
}
