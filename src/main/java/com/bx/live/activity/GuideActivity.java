/*
 * Shows five guide images one at a time in a single ImageView, starting with the first, and hands
 * clicks to GuideClickListener. That listener reaches the activity's state only through the static
 * accessors below. mIndex is the one piece of state they share. Screen adaptation is based on a
 * 667dp height.
 */
package com.bx.live.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bx.live.mobile.R;

import app.iptv.init.GuideClickListener;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 这是引导页
 */
public class GuideActivity extends AppCompatActivity implements CustomAdapt {

    /**
     * Starts at 0 to match guideImages[0], which initView shows first.
     */
    public int   mIndex      = 0;
    public int[] guideImages = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,
            R.drawable.guide_5};

    /**
     * 供点击监听器读取当前索引
     */
    public static int getIndex(GuideActivity activity) {
        return activity.mIndex;
    }

    /**
     * 索引加一并返回新值
     */
    public static int nextIndex(GuideActivity activity) {
        // Pre-increment, so with mIndex at 0 the call stores and returns 1. The caller must keep
        // the result within the five entries of guideImages.
        return ++activity.mIndex;
    }

    public static int[] getGuideImages(GuideActivity activity) {
        return activity.guideImages;
    }

    private void initView() {
        ImageView ivImg = findViewById(R.id.iv_img);
        ivImg.setBackgroundResource(guideImages[0]);
        ivImg.setOnClickListener(new GuideClickListener(this,ivImg));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }


    @Override
    public float getSizeInDp() {
        // Reference size for the adaptation: 667dp along the height, because isBaseOnWidth returns
        // false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
