/*
 * Generic reply holding an int code, a message and a data payload of type T; isSuccess is true
 * only when code equals HttpConfig.REQUEST_SUCCESS.
 */
package com.weltetro.petplanet.beans;

import com.weltetro.petplanet.config.HttpConfig;

public class ResponseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // Maps null to an empty string, so display code needs no null check.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == HttpConfig.REQUEST_SUCCESS;
    }
}
