package com.talrovo.firehotcarpad.entity;

/**
 * The platform's response envelope: a business code (200 is success), a message and the payload.
 */
public class BaseEntity<T> {

    /**
     * 0 when the JSON has no code, which is not success.
     */
    public int code;

    public String msg;

    public T data;
}
