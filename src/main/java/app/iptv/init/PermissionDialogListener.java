/*
 * Finishes the given activity on any button press, whatever the dialog or button. Once the user
 * confirms, the screen closes rather than going on.
 */
package app.iptv.init;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 权限说明对话框的确定：没有权限无法继续，退出
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
