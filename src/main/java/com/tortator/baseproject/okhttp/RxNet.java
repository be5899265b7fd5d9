/*
 * Subscribes to Retrofit observables that return HttpResponse and routes the outcome to callback
 * interfaces. Each of the three methods runs the request on the IO scheduler, delivers results on
 * the Android main thread, and treats an errCode of 0 as success. request and requestForCode
 * AES-decrypt the data field before passing it on, while requestWithoutBody hands over the raw
 * data. requestForCode also reports the failing code as a string. Transport errors reach onFailure
 * with the text from ExceptionHandle. Each method returns its Disposable so callers can cancel it,
 * for example through SingleRetrofit.
 */
package com.tortator.baseproject.okhttp;

import com.tortator.baseproject.okhttp.result.HttpResponse;
import com.tortator.baseproject.okhttp.result.RxNetCallBack;
import com.tortator.baseproject.okhttp.result.RxNetCallBackForCode;
import com.tortator.baseproject.utils.Decrypt.AesEncryptionUtil;
import com.tortator.baseproject.utils.Log.AppLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * rx封装
 */

public class RxNet {

    /**
     * 发起一次请求
     *
     * @param observable 请求体
     * @param callBack   请求返回的回调
     * @param <T>        泛型
     * @return 订阅关系，用于后续取消订阅
     */
    public static <T> Disposable request(Observable<HttpResponse> observable, final RxNetCallBack<T> callBack) {
        // subscribeOn places the network call on the IO pool, and observeOn moves every later
        // step, including the callbacks, onto the UI thread so they can touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, HttpResponse>() {
                    @Override
                    public HttpResponse apply(Throwable throwable) {
                        // Because onErrorReturn sits after observeOn, this failure callback also
                        // runs on the main thread, with errors such as timeouts already turned
                        // into a readable message.
                        callBack.onFailure(ExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<HttpResponse>() {
                    @Override
                    public void accept(HttpResponse httpResponse) {
                        if (httpResponse.getErrCode() == 0) {
                            // On success the payload is decrypted with a fixed key and IV.
                            // onSuccess then receives the plain text and onSuccessMsg the server
                            // message, in that order.
                            String data = AesEncryptionUtil.decrypt(httpResponse.getData(), "YOUR_AES_KEY", "YOUR_AES_IV");
                            callBack.onSuccess(data);
                            callBack.onSuccessMsg(httpResponse.getMessage());
                        } else {
                            callBack.onFailure(httpResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // This error consumer only logs; callers learn of failures through the
                        // onFailure calls above.
                        AppLogUtil.printE("error:"+throwable.getMessage());
                    }
                });
    }

    /**
     * 发起一次请求返回不解密
     *
     * @param observable 请求体
     * @param callBack   请求返回的回调
     * @return 订阅关系，用于后续取消订阅
     */
    public static  Disposable requestWithoutBody(Observable<HttpResponse> observable, final RxNetCallBack<String> callBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, HttpResponse>() {
                    @Override
                    public HttpResponse apply(Throwable throwable) {
                        callBack.onFailure(ExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<HttpResponse>() {
                    @Override
                    public void accept(HttpResponse httpResponse) throws Exception {
                        // Uses the same success test as request, but passes the data string
                        // through without decryption and does not call onSuccessMsg.
                        if (httpResponse.getErrCode() == 0) {
                            callBack.onSuccess(httpResponse.getData());
                        } else {
                            callBack.onFailure(httpResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogUtil.printE("error:"+throwable.getMessage());
                    }
                });
    }

    public static <T> Disposable requestForCode(Observable<HttpResponse> observable, final RxNetCallBackForCode callBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, HttpResponse>() {
                    @Override
                    public HttpResponse apply(Throwable throwable) {
                        // Transport errors use the code "-1". Server errors pass errCode as text,
                        // e.g. errCode 401 becomes "401".
                        callBack.onFailure("-1", ExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<HttpResponse>() {
                    @Override
                    public void accept(HttpResponse httpResponse) {
                        if (httpResponse.getErrCode() == 0) {
                            String data = AesEncryptionUtil.decrypt(httpResponse.getData(), "YOUR_AES_KEY", "YOUR_AES_IV");
                            callBack.onSuccess(data);
                        } else {
                            callBack.onFailure(httpResponse.getErrCode() + "", httpResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogUtil.printE("error:"+throwable.getMessage());
                    }
                });
    }
}
