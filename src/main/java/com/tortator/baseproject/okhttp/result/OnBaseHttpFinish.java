package com.tortator.baseproject.okhttp.result;

/**
 * 网络请求回调
 * @param <T>
 */
public interface OnBaseHttpFinish<T> {

    /**
     * 成功的回调
     *
     * @param t 返回的数据
     */
    public void onSuccess(T t);

    /**
     * 失败的回调
     *
     * @param msg 失败后信息
     */
    public void onFaile(String msg);
}
