package com.tortator.baseproject.okhttp.result;

/**
 * 网络请求回调
 */

public interface RxNetCallBack<T> {

    /**
     * 成功的回调
     *
     * @param data 返回的数据
     */
    public void onSuccess(String data);
    /**
     * 成功的回调
     *
     * @param data 提示信息
     */
    public void onSuccessMsg(String data);
    /**
     * 失败的回调
     *
     * @param msg 失败后信息
     */
    public void onFailure(String msg);
}
