/*
 * Receives a permission result as a Boolean. When granted, it logs and starts native
 * initialization on the activity; otherwise it logs and shows the permission dialog.
 */
package app.iptv.init;

import com.bx.live.activity.IndexActivity;

import app.common.util.AppLog;
import app.iptv.util.DialogHelper;

import io.reactivex.functions.Consumer;

public class PermissionResultConsumer implements Consumer<Boolean> {
    public final IndexActivity activity;

    public PermissionResultConsumer(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // A null result would throw here on unboxing.
        if (granted) {
            AppLog.log("step1:权限通过，开始初始化Jni so");
            IndexActivity.initNative(activity);
        } else {
            AppLog.log("step1:权限拒绝，弹窗");
            DialogHelper.showPermissionDialog(activity);
        }
    }
}
