/*
 * Handles the login response for IndexActivity. The body is parsed into MobileAuthModel and
 * passed, with the entered credentials and the user's day count, to IndexActivity.handleLogin. A
 * failure while parsing or handling the result and a transport error both send what=100 to the
 * activity handler and are sent to the crash reporter. setLoading(activity, true) is called last
 * on every path.
 */
package app.iptv.init;

import android.os.Message;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.MobileAuthModel;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.util.AppLog;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录回调处理类，处理HTTP请求的结果
 */
public class LoginCallback extends StringCallback {

    // 所属活动
    public final IndexActivity activity;

    // 用户名
    public final String username;

    // 密码
    public final String password;

    /**
     * The credentials are kept only to be forwarded to handleLogin; the username also goes into
     * crash reports.
     */
    public LoginCallback(IndexActivity indexActivity, String username, String password) {
        this.activity = indexActivity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(String str, Call httpCall, Response httpResponse) {
        // 请求成功后的处理逻辑
        AppLog.log("step4:  Login Ok " + str);
        try {
            // JSON解析工具
            Gson json = new Gson();
            // 解析响应的数据为MobileAuthModel对象
            MobileAuthModel item = json.fromJson(str, MobileAuthModel.class);
            // 更新登录状态和用户信息
            IndexActivity.handleLogin(activity, item, username, password, item.getUser_days());
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
            AppLog.log("step4:  Login Exception=" + e.getMessage());
            // 发送异常日志到CrashReport
            CrashReport.postCatchedException(new Throwable("Login exception:" + e.getMessage() + ",str=" + str + ",u=" + username));
            // 与请求失败一样发送错误消息
            IndexActivity.getHandler(activity).sendEmptyMessage(100);
        }
        // Placed after the try/catch so setLoading(true) runs after both success and failure,
        // matching onError.
        IndexActivity.setLoading(activity,true);
    }

    @Override
    public void onError(Call httpCall, Response httpResponse, Exception exception) {
        // 请求失败后的处理逻辑
        super.onError(httpCall, httpResponse, exception);
        AppLog.log("step4:  Login onError " + exception.getMessage());
        // 发送异常日志到CrashReport
        CrashReport.postCatchedException(new Throwable("Login onError:" + exception.getMessage() + ",u=" + username));
        // 发送错误消息
        Message message = IndexActivity.getHandler(activity).obtainMessage();
        // 100 is the same code the catch in onSuccess sends, so the handler sees parse failures
        // and network failures alike.
        message.what = 100;
        IndexActivity.getHandler(activity).sendMessage(message);
        IndexActivity.setLoading(activity,true);
    }

}
