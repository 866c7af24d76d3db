/*
 * Handles the response to a renewal request for RenewalPopupActivity and turns it into a message
 * code for the activity handler. It sends 0 with the returned user_id as obj on success, the
 * server's code otherwise, 111 when the body does not parse and 112 on a transport error. The
 * submit button is made clickable again on both paths.
 */
package app.iptv.init;

import android.os.Message;

import com.bx.live.activity.RenewalPopupActivity;
import com.bx.live.model.ApiCommonModel;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import app.common.util.AppLog;
import okhttp3.Call;
import okhttp3.Response;

public class RenewalCallback extends StringCallback {
    public final RenewalPopupActivity activity;

    public RenewalCallback(RenewalPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str, Call call, Response msg) {
        AppLog.log("step:renewal end " + str);
        // Re-enabled before parsing, so the button is usable again even when parsing fails.
        RenewalPopupActivity.getSubmitButton(activity).setClickable(true);

        try {
            Gson json = new Gson();
            ApiCommonModel itemBean = json.fromJson(str, ApiCommonModel.class);

            int code = itemBean.getCode();
            if (code == 0) {
                Message message = new Message();
                message.what = 0;
                // RenewalResultHandler stores the string form of this object as
                // MyApplication.activeDays.
                message.obj = itemBean.getUser_id();
                RenewalPopupActivity.getHandler(activity).sendMessage(message);
            } else {
                // Nonzero codes pass through unchanged, e.g. -2 selects the "Código incorreto !"
                // toast; a code the handler has no case for shows nothing.
                RenewalPopupActivity.getHandler(activity).sendEmptyMessage(code);
            }

        } catch (Exception e) {
            AppLog.log("step:renewal exception " + e.getMessage());
            RenewalPopupActivity.getHandler(activity).sendEmptyMessage(111);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        RenewalPopupActivity.getSubmitButton(activity).setClickable(true);
        AppLog.log("step:renewal err " + e.getMessage());
        RenewalPopupActivity.getHandler(activity).sendEmptyMessage(112);
    }

}
