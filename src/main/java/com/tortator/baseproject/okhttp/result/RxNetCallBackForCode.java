package com.tortator.baseproject.okhttp.result;

/**
 * 网络请求回调
 */

public interface RxNetCallBackForCode {

    /**
     * 成功的回调
     *
     * @param data 返回的数据
     */
    public void onSuccess(String data);

    /**
     * 失败的回调
     *
     * @param code 错误码
     * @param msg  失败后信息
     */
    public void onFailure(String code, String msg);
}
