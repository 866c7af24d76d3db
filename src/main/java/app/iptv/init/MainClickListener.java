/*
 * Handles taps on the main screen's two top tabs and on the lock toggle. A tab tap sets the
 * selected state of both tabs and posts message 0 or 1 to the activity handler; these are the
 * codes MainHandler maps to switchTab. The lock view flips the activity's locked flag and swaps
 * the icon between the lock and unlock drawables.
 */
package app.iptv.init;

import android.view.View;

import com.bx.live.activity.MainActivity;
import com.bx.live.mobile.R;

import app.common.util.AppLog;

public class MainClickListener implements View.OnClickListener {


    public final MainActivity activity;


    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // 根据被点击视图的ID处理
        switch (view.getId()) {
            case R.id.img_top_persion_lay:
                // 设置个人标签被选中
                MainActivity.getPersonTab(activity).setSelected(true);
                // 设置列表标签未被选中
                MainActivity.getListTab(activity).setSelected(false);
                // 发送空消息到Handler
                MainActivity.getHandler(activity).sendEmptyMessage(0);
                break;
            case R.id.img_top_list_lay:
                // 设置个人标签未被选中
                MainActivity.getPersonTab(activity).setSelected(false);
                // 设置列表标签被选中
                MainActivity.getListTab(activity).setSelected(true);
                // 发送空消息到Handler
                MainActivity.getHandler(activity).sendEmptyMessage(1);
                break;
            case R.id.view_lock:
                // 输出当前锁定状态的日志
                AppLog.log("lock---" + MainActivity.isLocked(activity));
                // 检查是否已锁定
                if (!MainActivity.isLocked(activity)) {
                    // 未锁定时，设为锁定并更新图标为锁定状态
                    MainActivity.setLocked(activity, true);
                    MainActivity.getLockIcon(activity).setImageResource(R.drawable.lock);
                    MainActivity.updateLockState(activity, true);
                } else {
                    // 已锁定时，设为解锁并更新图标为解锁状态
                    MainActivity.setLocked(activity, false);
                    MainActivity.getLockIcon(activity).setImageResource(R.drawable.unlock);
                    MainActivity.updateLockState(activity, true);
                }
                break;
        }
    }
}
