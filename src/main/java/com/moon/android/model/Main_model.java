/*
 * Keeps one static map shared by the whole process, so its entries last until they are removed or
 * the process ends.
 */
package com.moon.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 已加载的二级页数据：标签 id 对应服务器返回的原文
 */
public class Main_model {
    public static Map<Integer, String> Second_Info = new HashMap<>();
}
