package com.garsaro.ykt.http;

/**
 * Every answer of the server: code 0 means success, any other code a failure described by msg;
 * data carries the payload.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
