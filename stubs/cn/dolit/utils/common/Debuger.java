// Stand-in for the P2P streaming SDK's debug log (not served by a registry): writes to Log.
package cn.dolit.utils.common;

import android.util.Log;

public class Debuger {
    public static void printfError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
