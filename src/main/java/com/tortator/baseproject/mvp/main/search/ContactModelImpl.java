/*
 * Fetches the base data through RetrofitManager and RxNet and passes the raw string result to the
 * caller's callback. Each returned Disposable is registered with SingleRetrofit under this class's
 * name, and cancelTask cancels by that same key, so all instances of this class share one key.
 */
package com.tortator.baseproject.mvp.main.search;

import com.tortator.baseproject.okhttp.Retrofit.RetrofitManager;
import com.tortator.baseproject.okhttp.Retrofit.SingleRetrofit;
import com.tortator.baseproject.okhttp.RxNet;
import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;
import com.tortator.baseproject.okhttp.result.RxNetCallBack;

import io.reactivex.disposables.Disposable;

public class ContactModelImpl implements ContactModel {
	@Override
	public void getContact(final OnBaseHttpFinish<String> onBaseHttpFinish) {
		// Success and failure are forwarded. Prompt messages are dropped.
		Disposable disposable = RxNet.request(RetrofitManager.getInstance().getBaseData(), new RxNetCallBack<String>() {
			@Override
			public void onSuccess(String str) {
				onBaseHttpFinish.onSuccess(str);
			}

			@Override
			public void onSuccessMsg(String promptMsg) {

			}

			@Override
			public void onFailure(String error) {
				onBaseHttpFinish.onFaile(error);
			}
		});
		// Registering the subscription lets cancelTask stop the request later.
		addDispose(disposable);
	}

	@Override
	public void cancelTask() {
		SingleRetrofit.get().cancel(getClass().getName());
	}

	@Override
	public void addDispose(Disposable disposable) {
		SingleRetrofit.get().add(getClass().getName(),disposable);
	}
}
