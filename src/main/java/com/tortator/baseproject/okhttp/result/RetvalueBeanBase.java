/*
 * Generic Gson envelope holding status, msg and a payload whose type T the caller supplies; only
 * getters are exposed.
 */
package com.tortator.baseproject.okhttp.result;

/**
 * HttpResponseBase 的 retvalue
 */

public class RetvalueBeanBase<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
