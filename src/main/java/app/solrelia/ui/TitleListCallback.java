/*
 * Receives the VOD title list as JSON and parses it with Gson into FirstTitleBean. It then sends
 * one GET to /vod/title per title id. Each request is answered by an IndexTitleCallback, which
 * also receives the whole parsed list and its raw text.
 */
package app.solrelia.ui;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.moon.android.activity.IndexActivity;
import com.moon.android.newhome.model.FirstTitleBean;

import app.common.util.AppLog;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 点播标题列表：逐个取标题数据，标题列表原文作为各回调的 titleKey；失败发 24
 */
public class TitleListCallback extends StringCallback {
    public final IndexActivity activity;

    public TitleListCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String titles, Call call, Response response) {
        FirstTitleBean titleBean = new Gson().fromJson(titles, FirstTitleBean.class);
        // OkGo runs these requests asynchronously, so their callbacks can complete in any order.
        for (FirstTitleBean.DataBean bean : titleBean.getData()) {
            OkGo.get(AppLog.serverUrl + "/vod/title?id=" + bean.getId())
                    .execute(new IndexTitleCallback(activity, bean, titleBean, titles));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Message 24 goes to the launcher handler after the base class has handled the error.
        IndexActivity.getHandler(activity).sendEmptyMessage(24);
    }
}
