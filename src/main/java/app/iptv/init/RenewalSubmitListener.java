/*
 * Forwards a click to the renewal popup's submit method. The clicked view is not checked, so any
 * view it is attached to submits.
 */
package app.iptv.init;

import android.view.View;

import com.bx.live.activity.RenewalPopupActivity;

/**
 * 续费提交按钮：提交输入的激活码
 */
public class RenewalSubmitListener implements View.OnClickListener {
    public final RenewalPopupActivity activity;

    public RenewalSubmitListener(RenewalPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
