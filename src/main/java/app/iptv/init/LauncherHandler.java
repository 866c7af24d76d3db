package app.iptv.init;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bx.live.activity.HomeActivity;
import com.bx.live.activity.IndexActivity;
import com.bx.live.mobile.R;

import app.common.util.AppLog;
import app.support.util.PreferenceUtil;

/**
 * 启动页消息：106 IP 已查询，100 登录失败，105 频道列表已加载
 */
public class LauncherHandler extends Handler {
    public final IndexActivity activity;

    public LauncherHandler(IndexActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 106:
                // IP 已查询：有账号就登录，没有就注册
                String user = (String) PreferenceUtil.get(activity, "username", "");
                if (TextUtils.isEmpty(user)) {
                    activity.register();
                } else {
                    activity.login(user, (String) PreferenceUtil.get(activity, "password", ""));
                }
                break;
            case 100:
                // 登录失败：显示状态，稍后清缓存重试
                IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "--" + activity.getString(R.string.login_failed));
                postDelayed(new CacheClearTask(activity), IndexActivity.RETRY_DELAY);
                break;
            case 105:
                AppLog.log("step6: open home");
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
        }
    }
}
