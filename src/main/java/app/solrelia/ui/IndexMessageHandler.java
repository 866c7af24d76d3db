/*
 * Dispatches status messages for the index screen by msg.what. One code writes a fixed set of
 * preferences and starts loading, the other listed codes only show a toast, and unknown codes are
 * ignored.
 */
package app.solrelia.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bx.live.mobile.R;
import com.moon.android.activity.IndexActivity;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;
import app.support.util.PreferenceUtil;

public class IndexMessageHandler extends Handler {
    public final IndexActivity activity;

    public IndexMessageHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // Code -1 sets the app mode and device model, saves download, media and default
                // plan settings, and only then calls startLoading, so the preferences are written
                // before loading begins.
                AppLog.appMode = 21;
                MyApplication.deviceModel = "S2PRO";
                PreferenceUtil.put(activity, "dlpeer", "256,100,30");
                PreferenceUtil.put(activity, "mediatype", "MEDIA_PLAY");
                PreferenceUtil.put(activity, "default_plan_id", 0);
                // deviceModel was just assigned a non-empty literal, so this check passes and the
                // model is always saved here.
                if (!TextUtils.isEmpty(MyApplication.deviceModel)) {
                    PreferenceUtil.put(activity, "model", MyApplication.deviceModel);
                }
                IndexActivity.startLoading(activity);
                break;
            case 24:
                // Codes 24 and 25 and the large codes below each show one toast and change no
                // state.
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_LONG).show();
                break;
            case 25:
                Toast.makeText(activity, "tm error", Toast.LENGTH_SHORT).show();
                break;
            case 2097921:
                Toast.makeText(activity, "NETWORK_NOT_CONNECT", Toast.LENGTH_LONG).show();
                break;
            case 2097960:
                Toast.makeText(activity, "Pass003", Toast.LENGTH_LONG).show();
                break;
            case 2097961:
                Toast.makeText(activity, "Pass002", Toast.LENGTH_LONG).show();
                break;
            case 3146513:
                Toast.makeText(activity, activity.getResources().getString(R.string.cache_new), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
