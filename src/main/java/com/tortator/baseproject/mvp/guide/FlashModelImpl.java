/*
 * Runs the launch-screen request through RxNet and keeps its result in local storage. On success
 * the raw JSON text is saved under the key rubbishJson and the caller is told true. Failures and
 * onSuccessMsg are ignored, so the caller hears nothing in those cases. The request's Disposable
 * is registered in SingleRetrofit under this class's name, and cancelTask cancels by that same
 * name.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Context;
import android.util.Log;

import com.tortator.baseproject.okhttp.Retrofit.RetrofitManager;
import com.tortator.baseproject.okhttp.Retrofit.SingleRetrofit;
import com.tortator.baseproject.okhttp.RxNet;
import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;
import com.tortator.baseproject.okhttp.result.RxNetCallBack;
import com.tortator.baseproject.utils.UnnecessaryData;

import io.reactivex.disposables.Disposable;

public class FlashModelImpl implements FlashModel {

    @Override
    public void getBaseInfo(final Context context, final OnBaseHttpFinish<Boolean> onBaseHttpFinish) {
        addDispose(RxNet.request(RetrofitManager.getInstance().getRubbishInfo(), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                // The JSON is saved before the callback fires, so a listener can read rubbishJson
                // from storage on success.
                UnnecessaryData.saveData(context,"rubbishJson",jsonStr);
                Log.i("dasdasdada",jsonStr);
                onBaseHttpFinish.onSuccess(true);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccessMsg(String msg) {

            }
        }));
    }

    @Override
    public void cancelTask() {
        SingleRetrofit.get().cancel(getClass().getName());
    }

    @Override
    public void addDispose(Disposable disposable) {
        SingleRetrofit.get().add(getClass().getName(), disposable);
    }
}
