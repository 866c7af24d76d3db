/*
 * Runs one-time app setup: it stores the caller's device and network strings in AppConfig, starts
 * Fresco, copies display metrics into DisplayUtils, then configures the HTTP client and the logger
 * through NetworkSetup.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import app.bootstrap.util.DisplayUtils;

public class AppInitializer {

    public static void initialize(Application app, boolean isDebug,
                                  String manufacturer, String net, String host, String platform, String channel, String model) {

        // These assignments must come before NetworkSetup.initNetwork, which reads AppConfig.MAC
        // into its common headers.
        AppConfig.MAC = manufacturer;
        AppConfig.NetConfig.HTTP = net;
        AppConfig.NetConfig.HOST = host;
        AppConfig.NetConfig.platform = platform;
        AppConfig.channel = channel;
        AppConfig.MODEL = model;

        // Java byte buffers: the native memory chunks need a library that not every host has
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        setupDisplayMetrics(app);
        NetworkSetup.initNetwork(app, isDebug);
        NetworkSetup.initLogger(isDebug);
    }

    /**
     * Copies the current DisplayMetrics into DisplayUtils statics as primitives, so those values
     * stay fixed until this method is called again.
     */
    public static void setupDisplayMetrics(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        DisplayUtils.density = dm.density;
        DisplayUtils.densityDpi = dm.densityDpi;
        DisplayUtils.screenWidth = dm.widthPixels;
        DisplayUtils.screenHeight = dm.heightPixels;
        // The dp sizes are derived from the same pixel values stored just above.
        DisplayUtils.screenWidthDp = DisplayUtils.px2dip(ctx, dm.widthPixels);
        DisplayUtils.screenHeightDp = DisplayUtils.px2dip(ctx, dm.heightPixels);
    }
}
