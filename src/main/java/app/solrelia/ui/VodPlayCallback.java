/*
 * Handles the play-address response for an on-demand program. It parses the JSON, fills in the
 * name and logo only where the program lacks them, then plays the url. Parse or play failures end
 * in the same toast as network errors.
 */
package app.solrelia.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.bx.live.mobile.R;
import com.lzy.okgo.callback.StringCallback;
import com.moon.android.player.BaseVideoViewActivity;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点播地址：补上节目名与图标后播放；取不到时提示
 */
public class VodPlayCallback extends StringCallback {
    public final BaseVideoViewActivity activity;

    public VodPlayCallback(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            JSONObject json = new JSONObject(s);
            // Server values never overwrite a name or logo the program already has. A missing
            // field gives an empty string, because optString is used.
            if (TextUtils.isEmpty(activity.program.getName())) {
                activity.program.setName(json.optString("name"));
                activity.nameView.setText(activity.program.getName());
            }
            if (TextUtils.isEmpty(activity.program.getLogo())) {
                activity.program.setLogo(json.optString("logo"));
            }
            // getString throws when url is absent, so such a response goes to the error path
            // instead of playing.
            activity.play(json.getString("url"));
        } catch (Exception e) {
            // Routing the exception through onError gives parse and play failures the same toast
            // as network failures.
            onError(call, response, e);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Toast.makeText(activity, R.string.play_url_failed, Toast.LENGTH_SHORT).show();
    }
}
