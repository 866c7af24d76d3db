package app.home.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nornenix.activity.FtvHomeActivity;

import app.common.install.ApkInstaller;

/**
 * 收到安装广播：记下 apk 地址并安装（没有安装权限时先去授权，回来后由 onActivityResult 重试）
 */
public class HomeInstallReceiver extends BroadcastReceiver {
    public static final String EXTRA_APK_URL = "apk_url";
    public final FtvHomeActivity activity;

    public HomeInstallReceiver(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra(EXTRA_APK_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FtvHomeActivity.setApkUrl(activity, url);
        new ApkInstaller(activity, FtvHomeActivity.getApkUrl(activity)).install();
    }
}
