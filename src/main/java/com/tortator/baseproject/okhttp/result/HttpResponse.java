/*
 * Gson target for the raw response envelope: an error code, a message and a data string that is
 * still encrypted, exposed through getters only.
 */
package com.tortator.baseproject.okhttp.result;

/**
 * 网络返回的实体，data 为加密数据
 */

public class HttpResponse {
    private int errCode;
    private String message;
    private String data;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
