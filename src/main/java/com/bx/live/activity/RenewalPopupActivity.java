/*
 * Lets the user renew by typing an activation code, which is sent with the current user name as a
 * GET request to the server's renew endpoint with caching off. A blank code is never sent; the
 * result handler gets message -2 instead. Otherwise the button stops taking clicks and a
 * RenewalCallback built on this activity gets the reply. Outside listeners reach the handler and
 * button through the static getters.
 */
package com.bx.live.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bx.live.mobile.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;
import app.iptv.init.RenewalCallback;
import app.iptv.init.RenewalResultHandler;
import app.iptv.init.RenewalSubmitListener;

/**
 * 续费：输入激活码提交到服务器，结果由 RenewalResultHandler 显示
 */
public class RenewalPopupActivity extends Activity {
    public EditText codeInput;
    public View submitButton;
    /**
     * Created with the activity object itself, before onCreate runs, so result messages can act on
     * this screen.
     */
    public Handler mHandler = new RenewalResultHandler(this);

    // 以下静态方法供外部监听器访问本界面
    public static Handler getHandler(RenewalPopupActivity activity) {
        return activity.mHandler;
    }

    public static View getSubmitButton(RenewalPopupActivity activity) {
        return activity.submitButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);
        codeInput = findViewById(R.id.et_code);
        submitButton = findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(new RenewalSubmitListener(this));
    }

    public final void submit() {
        // Trimming makes a code of only spaces count as empty.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mHandler.sendEmptyMessage(-2);
            return;
        }
        // Keeps a second tap from sending another request while this one is pending.
        submitButton.setClickable(false);
        AppLog.log("step:renewal start");
        OkGo.get(AppLog.serverUrl + "/renew?user=" + Uri.encode(MyApplication.userName) + "&code=" + Uri.encode(code))
                .cacheMode(CacheMode.NO_CACHE).execute(new RenewalCallback(this));
    }
}
