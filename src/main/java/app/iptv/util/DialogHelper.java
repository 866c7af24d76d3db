/*
 * Shows an alert that cannot be cancelled and has only a positive button, which finishes the
 * activity through PermissionDialogListener. Back presses and outside touches therefore do not
 * dismiss it.
 */
package app.iptv.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.bx.live.mobile.R;

import app.iptv.init.PermissionDialogListener;

public class DialogHelper {
    /**
     * 没有权限无法继续：说明原因，确认后退出
     */
    public static void showPermissionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new PermissionDialogListener(activity))
                .show();
    }
}
