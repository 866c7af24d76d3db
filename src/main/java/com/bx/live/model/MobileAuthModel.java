/*
 * Holds the login reply; user_days and banner arrive as strings, so a caller must parse the day
 * count and split the banner addresses on commas.
 */
package com.bx.live.model;

/**
 * 登录应答：code 为 0 时带剩余天数与轮播图地址（逗号分隔）
 */
public class MobileAuthModel {
    private int code;
    private String message;
    private String user_days;
    private String banner;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_days() {
        return user_days;
    }

    public String getBanner() {
        return banner;
    }
}
