/*
 * Outer envelope of a server reply, filled by the Gson converter: an integer retstatus plus a
 * nested RetvalueBeanBase holding status, message and typed data. RxNetBase checks retstatus for 1
 * and the inner status for 100.
 */
package com.tortator.baseproject.okhttp.result;

/**
 * 网络返回的基础实体
 */

public class HttpResponseBase<T> {
    private int retstatus;
    private RetvalueBeanBase<T> retvalue;

    public int getRetstatus() {
        return retstatus;
    }

    public void setRetstatus(int retstatus) {
        this.retstatus = retstatus;
    }

    public RetvalueBeanBase<T> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(RetvalueBeanBase<T> retvalue) {
        this.retvalue = retvalue;
    }

    @Override
    public String toString() {
        return "HttpResponseBase{" +
                "retstatus=" + retstatus +
                ", retvalue=" + retvalue +
                '}';
    }
}
