package com.zalnovio.tyjw.bean;

/**
 * The mall API's reply: code 0 is success, msg says why not, data holds the payload.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * A reply without code also passes, because an absent int field keeps its default 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }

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
