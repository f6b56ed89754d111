package com.weltetro.petplanet.eventbus.utils;

/**
 * A general event: a code (see EventBusUtils.EventCode) and its data.
 */
public class EventBusEvent<T> {
    private int code;
    private T data;

    public EventBusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
