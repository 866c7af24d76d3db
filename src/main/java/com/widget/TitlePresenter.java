/*
 * Leanback presenter for the tab row. Each tab inflates item_title and shows a GridTypeBean's
 * name. On every bind the view gets a TitleClickListener built from the two listeners and that
 * bean. Unbinding removes the listener so a recycled view keeps no handler of an old bean.
 */
package com.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bx.live.mobile.R;
import com.moon.android.newhome.model.GridTypeBean;

import app.callback.OnActionListener;
import app.callback.OnToggleListener;
import app.home.helper.TitleClickListener;

/**
 * 标签栏的一项：点击有二级页的标签（类型 1）打开二级页，其他标签把焦点交给页面
 */
public class TitlePresenter extends Presenter {
    private final OnActionListener actionListener;
    private final OnToggleListener toggleListener;

    public TitlePresenter(OnActionListener actionListener, OnToggleListener toggleListener) {
        this.actionListener = actionListener;
        this.toggleListener = toggleListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the grid attaches the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        GridTypeBean bean = (GridTypeBean) item;
        TextView title = viewHolder.view.findViewById(R.id.tv_main_title);
        title.setText(bean.getName());
        // 推荐、4K 与儿童标签用选中状态表现焦点，其他标签用渐变文字
        String name = bean.getName();
        // Only these three exact uppercase names get a tag, lowercased, so "4K" gives "4k". Any
        // other name sets the tag to null, clearing a tag left on a recycled view. A null name
        // throws here.
        title.setTag(name.equals("RECOMMEND") || name.equals("4K") || name.equals("KIDS") ? name.toLowerCase() : null);
        viewHolder.view.setOnClickListener(new TitleClickListener(actionListener, toggleListener, bean));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setOnClickListener(null);
    }
}
