package app.bootstrap.util;

import android.content.Context;

/**
 * Display metrics copied once at startup by AppInitializer.setupDisplayMetrics.
 */
public class DisplayUtils {
    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int px2dip(Context ctx, float px) {
        return (int) (px / ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
