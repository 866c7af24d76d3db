/*
 * Reads the registration reply as ApiCommonModel and updates the start screen by its code. Code -5
 * shows the register tip. Codes -1 to -4 add a status suffix and report the body to CrashReport.
 * Code 0 shows the server message and calls onRegisterSuccess. Any other code changes nothing.
 */
package app.iptv.init;

import android.view.View;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.ApiCommonModel;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.util.AppLog;
import app.iptv.util.ToastHelper;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterCallback extends StringCallback {
    public final IndexActivity activity;

    public RegisterCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str, Call httpCall, Response httpResponse) {
        AppLog.log("step4-1:  Register-end=" + str);
        try {
            ApiCommonModel model = new Gson().fromJson(str, ApiCommonModel.class);
            // A body Gson cannot read, or one that parses to null, throws here and is handled by
            // the catch with suffix -3.
            switch (model.getCode()) {
                case -5:
                    IndexActivity.getRegisterTipView(activity).setVisibility(View.VISIBLE);
                    return;
                case -1:
                case -2:
                case -3:
                case -4:
                    IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "--Desconhecido-2");
                    CrashReport.postCatchedException(new Throwable("register not 0 " + str));
                    return;
                // Codes below -5 or above 0 reach this branch and leave the screen unchanged.
                default:
                    if (model.getCode() == 0) {
                        ToastHelper.show(activity, model.getMessage());
                        IndexActivity.onRegisterSuccess(activity);
                    }
                    return;
            }
        } catch (Exception e) {
            AppLog.log("step4-1:  Register-end=" + e.getMessage());
            CrashReport.postCatchedException(new Throwable("register exception " + e.getMessage() + ",str=" + str));
            IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "--Desconhecido-3");
        }
    }

    @Override
    public void onError(Call httpCall, Response httpResponse, Exception e) {
        // A network or HTTP failure gives suffix -4, so the three suffixes show which path failed.
        super.onError(httpCall, httpResponse, e);
        AppLog.log("step4-1:  Register-end=" + e.getMessage());
        IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "--Desconhecido-4");
        CrashReport.postCatchedException(new Throwable("register err " + e.getMessage()));
    }
}
