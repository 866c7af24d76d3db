package app.home.helper;

import android.view.View;

import com.moon.android.newhome.model.GridTypeBean;

import app.callback.OnActionListener;
import app.callback.OnToggleListener;

/**
 * 点击标签：有二级页的标签交给切换监听（儿童标签为儿童模式），其他标签交给动作监听
 */
public class TitleClickListener implements View.OnClickListener {
    public final OnActionListener actionListener;
    public final OnToggleListener toggleListener;
    public final GridTypeBean bean;

    public TitleClickListener(OnActionListener actionListener, OnToggleListener toggleListener, GridTypeBean bean) {
        this.actionListener = actionListener;
        this.toggleListener = toggleListener;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (bean.getType() == 1) {
            toggleListener.onToggled(bean.getName().equals("KIDS"));
        } else {
            actionListener.onAction();
        }
    }
}
