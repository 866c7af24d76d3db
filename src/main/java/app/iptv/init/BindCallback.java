/*
 * Handles the response to a device binding request from the home screen. The body is parsed with
 * Gson into BindResultMode. Code 0 stores the returned day count and shows a success dialog. Any
 * other code shows the server message in a dialog, and a transport error shows a dialog and is
 * sent to the crash reporter. A parse failure is only logged and reported, with no dialog. In the
 * showDialog calls, 0 is passed for success and 1 for failures.
 */
package app.iptv.init;

import com.bx.live.activity.HomeActivity;
import com.bx.live.mobile.R;
import com.bx.live.model.BindResultMode;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.moon.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.util.AppLog;
import okhttp3.Call;
import okhttp3.Response;

// 这是一个处理绑定回调的类，继承自StringCallback
public class BindCallback extends StringCallback {

    // 活动实例的引用
    public final HomeActivity activity;

    // 构造函数，用于创建BindCallback实例
    public BindCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // 处理成功响应的方法
    @Override
    public void onSuccess(String str, Call httpCall, Response httpResponse) {
        try {
            // 记录步骤信息
            AppLog.log("step:bind ok " + str);
            // 解析返回的JSON字符串
            Gson json = new Gson();
            // BindResultType supplies the generic type token; a body that does not parse throws
            // into the catch below, which only logs and reports, so no dialog appears in that
            // case.
            BindResultMode resultModel = json.fromJson(str, new BindResultType(this).getType());

            // 根据返回的代码处理不同的情况
            if (resultModel.getCode() == 0) {
                // 如果代码为0，表示操作成功
                int i = resultModel.getDays();
                // 如果天数大于0，更新天数信息
                if (i > 0) {
                    // activeDays is kept as a string, and HomeClickListener parses it back with
                    // Integer.parseInt before opening the live or VOD screens; a days value of 0
                    // or less leaves the old value in place but still shows the success dialog.
                    MyApplication.activeDays = i + "";
                    // 刷新UI显示天数信息
                    HomeActivity.refreshDays(activity);
                }
                // 显示成功对话框
                HomeActivity.showDialog(activity, 0, activity.getResources().getString(R.string.bind_success_str));
            } else {
                // 否则，显示错误消息
                HomeActivity.showDialog(activity, 1, resultModel.getMessage());
            }
        } catch (Exception e) {
            // 记录异常并报告到CrashReport
            AppLog.log("step:bind exception " + e.getMessage());
            // The user name is appended to the report so it can be matched to an account.
            CrashReport.postCatchedException(new Throwable("Mobile 绑定异常:" + e.getMessage() + ",name=" + MyApplication.userName));
        }
    }

    // 处理失败响应的方法
    @Override
    public void onError(Call httpCall, Response httpResponse, Exception exception) {
        // httpResponse can be null when the request never got a reply, which is why the log line
        // below checks it before reading code and message.
        super.onError(httpCall, httpResponse, exception);
        // 记录失败信息
        AppLog.log("step:bind onFailure " + exception.getMessage() + ",code=" + (httpResponse == null ? "null" : httpResponse.code() + httpResponse.message()));
        // 显示错误消息
        HomeActivity.showDialog(activity, 1, "falhar:" + exception.getMessage());
        // 报告到CrashReport
        CrashReport.postCatchedException(new Throwable("Mobile 绑定失败:" + exception.getMessage() + ",name=" + MyApplication.userName));
    }
}
