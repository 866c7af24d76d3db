/*
 * RecyclerView adapter for the carousel. Each page is a SimpleDraweeView created in code, and
 * binding parses that position's url string and lets Fresco load it.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 轮播图：每个地址一张图片
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {
    private final Context context;
    private final List<String> urls;

    public BannerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // Pages hosted in ViewPager2 must fill the whole pager, so both dimensions are
        // match-parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((SimpleDraweeView) holder.itemView).setImageURI(Uri.parse(urls.get(position)));
    }

    @Override
    public int getItemCount() {
        // The list is kept as given, not copied, so later changes to it appear only after the
        // owner notifies the adapter.
        return urls.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(SimpleDraweeView view) {
            super(view);
        }
    }
}
