/*
 * Reuses the program grid page unchanged and only swaps the background of the second_page view to
 * the kids drawable.
 */
package com.nornenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bx.live.mobile.R;

/**
 * 儿童模式的二级页：同二级页，换儿童背景
 */
public class FtvChildSecondActivity extends FtvSecondActivity {
    /**
     * Unlike the parent's start, adds no FLAG_ACTIVITY_NEW_TASK, so the caller passes a context
     * that can start an activity without it.
     */
    public static void start(Context context, int id, String name) {
        context.startActivity(new Intent(context, FtvChildSecondActivity.class).putExtra("id", id).putExtra("name", name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which calls setContentView; before that findViewById finds
        // no second_page view.
        findViewById(R.id.second_page).setBackgroundResource(R.drawable.bg_kids);
    }
}
