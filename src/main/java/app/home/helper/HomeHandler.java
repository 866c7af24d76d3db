package app.home.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bx.live.mobile.R;
import com.nornenix.activity.FtvHomeActivity;

/**
 * LOAD_FAILED 隐藏加载动画并提示；MESSAGE 显示广播带来的消息
 */
public class HomeHandler extends Handler {
    public static final int LOAD_FAILED = 0;
    public static final int MESSAGE = 1;
    public final FtvHomeActivity activity;

    public HomeHandler(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LOAD_FAILED) {
            FtvHomeActivity.getLoadingView(activity).setVisibility(View.GONE);
            Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
        } else if (msg.what == MESSAGE && msg.obj != null) {
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
