package com.tortator.baseproject.okhttp.result;

public interface RxNetCallBackBase<T> {

    /**
     * 成功的回调
     *
     * @param data 返回的数据
     */
    public void onSuccess(T data);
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
