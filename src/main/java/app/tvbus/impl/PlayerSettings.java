/*
 * Stores the player decode mode under decode_mode through PreferenceUtil. When nothing has been
 * saved, a read returns "ruanjie".
 */
package app.tvbus.impl;

import android.content.Context;

import app.support.util.PreferenceUtil;

/**
 * 播放器解码方式："ruanjie" 软解，"yingjie" 硬解
 */
public class PlayerSettings {
    public static final String KEY_DECODE_MODE = "decode_mode";

    public static void setDecodeMode(Context ctx, String mode) {
        PreferenceUtil.put(ctx, KEY_DECODE_MODE, mode);
    }

    public static String getDecodeMode(Context ctx) {
        return (String) PreferenceUtil.get(ctx, KEY_DECODE_MODE, "ruanjie");
    }
}
