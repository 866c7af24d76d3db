/*
 * HTTP string callback for one home title request. On success it stores the response body under
 * the title's id in the activity's title map. In either outcome it sends one message to the data
 * handler carrying the total title count and the title key, so the handler's counter advances once
 * per request.
 */
package app.solrelia.ui;

import android.os.Message;

import com.moon.android.activity.IndexActivity;
import com.moon.android.newhome.model.FirstTitleBean;

import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class IndexTitleCallback extends StringCallback {
    public final IndexActivity activity;
    public final FirstTitleBean.DataBean dataBean;
    public final FirstTitleBean titleBean;
    public final String titleKey;

    public IndexTitleCallback(IndexActivity activity, FirstTitleBean.DataBean dataBean, FirstTitleBean titleBean, String titleKey) {
        this.activity = activity;
        this.dataBean = dataBean;
        this.titleBean = titleBean;
        this.titleKey = titleKey;
    }

    @Override
    public void onSuccess(String resultStr, Call call, Response response) {
        // The map entry is written before the message is sent, because the handler reads the map
        // when the last reply arrives.
        IndexActivity.getTitleDataMap(activity).put(dataBean.getId(), resultStr);
        Message msg = new Message();
        msg.arg1 = titleBean.getData().size();
        msg.obj = titleKey;
        IndexActivity.getDataHandler(activity).sendMessage(msg);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // A failed title stores nothing but still counts, so the titles that loaded are shown.
        super.onError(call, response, e);
        // obtainMessage with what 0, arg1 the count, arg2 0 and obj the key builds the same
        // payload that onSuccess sends.
        IndexActivity.getDataHandler(activity).obtainMessage(0, titleBean.getData().size(), 0, titleKey).sendToTarget();
    }
}
