/*
 * Holds one home activity and, for each broadcast it receives, passes the "msg" string extra to
 * that activity's handler as a HomeHandler.MESSAGE message. The handler then does the work on its
 * own thread.
 */
package com.moon.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornenix.activity.FtvHomeActivity;

import app.home.helper.HomeHandler;

/**
 * 更新广播：把带来的消息交给首页显示
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {
    public static final String EXTRA_MSG = "msg";
    public final FtvHomeActivity activity;

    public MsgBroadcastReceiver(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra still sends a message, with null as its obj.
        FtvHomeActivity.getHandler(activity).obtainMessage(HomeHandler.MESSAGE, intent.getStringExtra(EXTRA_MSG)).sendToTarget();
    }
}
