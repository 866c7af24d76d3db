/*
 * Scrolls its text with a linear translationX animation from the screen's right edge until the
 * text has fully passed the left edge. init must run before startScroll so the start uses the real
 * screen width; without it the start is 0.
 */
package com.bx.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 跑马灯：文字从屏幕右侧滚到左侧
 */
public class MarqueeView extends TextView {
    private int screenWidth;
    private ObjectAnimator animator;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public void startScroll(long duration) {
        // Stops any running scroll so two animators never drive translationX at once.
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(View.VISIBLE);
        // Text width in pixels with this view's paint; e.g. screen 1920 and text 400 move from
        // 1920 to -400, 2320 pixels in duration ms.
        float textWidth = getPaint().measureText(getText().toString());
        animator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, -textWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
