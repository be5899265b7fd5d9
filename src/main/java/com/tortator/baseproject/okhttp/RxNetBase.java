/*
 * Subscribes to Retrofit observables whose body is a two-level HttpResponseBase envelope, and
 * reports the outcome through RxNetCallBackBase with a typed payload. The request runs on the IO
 * scheduler and the callbacks arrive on the Android main thread. Success needs retstatus 1 and an
 * inner status of 100. Network errors are turned into a message by ExceptionHandle and passed to
 * onFailure.
 */
package com.tortator.baseproject.okhttp;

import android.util.Log;

import com.tortator.baseproject.okhttp.result.HttpResponseBase;
import com.tortator.baseproject.okhttp.result.RxNetCallBackBase;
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

public class RxNetBase {

    public static <T> Disposable request(Observable<HttpResponseBase<T>> observable, final RxNetCallBackBase<T> callBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, HttpResponseBase<T>>() {
                    @Override
                    public HttpResponseBase<T> apply(Throwable throwable) throws Exception {
                        callBack.onFailure(ExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<HttpResponseBase<T>>() {
                    @Override
                    public void accept(HttpResponseBase<T> response) throws Exception {
                        // Both checks must pass. For example, retstatus 1 with an inner status of
                        // 200 fails with the inner message, and any retstatus other than 1 also
                        // fails with the inner message.
                        if(response.getRetstatus()==1){
                            if(response.getRetvalue().getStatus()==100){
                                // Here onSuccessMsg fires before onSuccess, unlike RxNet.request,
                                // which delivers the data first.
                                callBack.onSuccessMsg(response.getRetvalue().getMsg());
                                callBack.onSuccess(response.getRetvalue().getData());
                                Log.i("FFFFFFSDAD", String.valueOf(response.getRetvalue().getData()));
                            }else{
                                callBack.onFailure(response.getRetvalue().getMsg());
                            }
                        }else {
                            callBack.onFailure(response.getRetvalue().getMsg());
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
