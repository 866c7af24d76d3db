// Stand-in for the P2P streaming SDK's display helper (not served by a registry).
package cn.dolit.utils.common;

import android.content.Context;

public class FontDisplayUtil {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
