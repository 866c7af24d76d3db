/*
 * Handles the public IP lookup response for the index screen: the JSON body's "query" field is
 * stored in AppLog.publicIp, and on success, on a parse failure or on a request error the activity
 * handler gets message -1 so the screen can move on.
 */
package app.solrelia.ui;

import android.text.TextUtils;

import com.moon.android.activity.IndexActivity;

import app.common.util.AppLog;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONObject;

public class IpQueryCallback extends StringCallback {
    private final IndexActivity activity;

    /**
     * 构造器
     */
    public IpQueryCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, Call httpCall, Response httpResponse) {
        try {
            AppLog.log("step2:获取IP成功：" + body);
            JSONObject jsonObject = new JSONObject(body);
            String ip = jsonObject.getString("query");
            if (!TextUtils.isEmpty(ip)
                    && ip.length() <= 15) {
                AppLog.publicIp = ip;
            }

        }catch (Exception e){
            e.printStackTrace();
            AppLog.log("step2:获取IP解析异常：" + e.getMessage());
        }finally {
            IndexActivity.getHandler(activity).sendEmptyMessage(-1);
        }
    }

    @Override
    public void onError(Call httpCall, Response httpResponse, Exception e) {
        super.onError(httpCall, httpResponse, e);
        IndexActivity.getHandler(activity).sendEmptyMessage(-1);
        AppLog.log("step2:获取IP失败：" + e.getMessage());
    }
}
