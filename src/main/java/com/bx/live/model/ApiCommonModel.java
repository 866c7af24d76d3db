/*
 * Holds the server's common reply, a status code, message and user id, filled in by
 * deserialization and read through getters.
 */
package com.bx.live.model;

/**
 * 服务器的通用应答：code 为 0 表示成功
 */
public class ApiCommonModel {
    private int code;
    private String message;
    private String user_id;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_id() {
        return user_id;
    }
}
