package app.home.helper;

import android.view.View;

import com.lzy.okgo.callback.StringCallback;
import com.moon.android.model.Main_model;
import com.nornenix.activity.FtvChildSecondActivity;
import com.nornenix.activity.FtvHomeActivity;
import com.nornenix.activity.FtvSecondActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 二级页数据返回：存入 Main_model.Second_Info，再像 onToggled 一样打开二级页
 */
public class SecondInfoCallback extends StringCallback {
    public final FtvHomeActivity activity;
    public final int id;

    public SecondInfoCallback(FtvHomeActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        FtvHomeActivity.getLoadingView(activity).setVisibility(View.GONE);
        Main_model.Second_Info.put(id, s);
        if (FtvHomeActivity.isKidsMode(activity)) {
            FtvChildSecondActivity.start(activity, id, FtvHomeActivity.getCurrentName(activity));
        } else {
            FtvSecondActivity.start(activity, id, FtvHomeActivity.getCurrentName(activity));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        FtvHomeActivity.getHandler(activity).sendEmptyMessage(HomeHandler.LOAD_FAILED);
    }
}
