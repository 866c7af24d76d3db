/*
 * Handles the reply of an IP lookup, where the JSON body's query field becomes AppLog.clientIp.
 * Whether the call succeeds, parses badly or fails, message 106 goes to the activity's handler so
 * startup moves on.
 */
package app.iptv.init;

import android.text.TextUtils;

import com.bx.live.activity.IndexActivity;

import app.common.util.AppLog;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class QueryIpCallback extends StringCallback {
    public final IndexActivity activity;

    public QueryIpCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, Call httpCall, Response httpResponse) {
        try {
            // A missing field or a body that is not JSON throws JSONException. clientIp then keeps
            // its previous value, as it also does for an empty string.
            String ip = new JSONObject(body).getString("query");
            if (!TextUtils.isEmpty(ip)) {
                AppLog.clientIp = ip;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppLog.log("step2:  Ip-end=" + AppLog.clientIp);
            IndexActivity.getHandler(activity).sendEmptyMessage(106);
        }
    }

    @Override
    public void onError(Call httpCall, Response httpResponse, Exception e) {
        super.onError(httpCall, httpResponse, e);
        AppLog.log("step2: end-ip=" + AppLog.clientIp);
        IndexActivity.getHandler(activity).sendEmptyMessage(106);
    }
}
