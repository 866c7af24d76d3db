/*
 * Leanback HorizontalGridView that adds nothing beyond the two-argument constructor used when
 * inflating from XML.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * 点播首页的标签栏
 */
public class TabHorizontalGridView extends HorizontalGridView {
    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
