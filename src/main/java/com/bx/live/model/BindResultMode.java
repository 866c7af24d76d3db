/*
 * Holds the reply to a scan binding request, a status code, remaining days and a message, read
 * through getters.
 */
package com.bx.live.model;

/**
 * 扫码绑定的应答：code 为 0 时 days 是账号剩余天数
 */
public class BindResultMode {
    private int code;
    private int days;
    private String message;

    public int getCode() {
        return code;
    }

    public int getDays() {
        return days;
    }

    public String getMessage() {
        return message;
    }
}
