/*
 * Holds the live channel list reply: a status code and the categories with their channels.
 */
package com.bx.live.model;

import java.util.List;

/**
 * 直播频道列表：code 为 0 时 data 是各分类
 */
public class AppListData {
    private int code;
    private List<HomeDataBean> data;

    public int getCode() {
        return code;
    }

    public List<HomeDataBean> getData() {
        return data;
    }
}
