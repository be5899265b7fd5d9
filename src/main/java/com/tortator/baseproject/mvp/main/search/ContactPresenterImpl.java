/*
 * Asks ContactModelImpl for the contact JSON, parses it with Gson into a ContactBean and passes
 * its QQ, WeChat and phone fields to the view. A failed request is ignored, so the view's labels
 * are left unchanged.
 */
package com.tortator.baseproject.mvp.main.search;

import android.util.Log;

import com.google.gson.Gson;
import com.tortator.baseproject.bean.ContactBean;
import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;

public class ContactPresenterImpl implements ContactPresenter {
	ContactView contactView;
	ContactModel contactModel;

	public ContactPresenterImpl(ContactView contactView) {
		this.contactView = contactView;
		contactModel = new ContactModelImpl();
	}

	@Override
	public void getContact() {
		contactModel.getContact(new OnBaseHttpFinish<String>() {
			@Override
			public void onSuccess(String json) {
				Log.i("ASDADAD", json);
				ContactBean contactBean = new Gson().fromJson(json, ContactBean.class);
				if (contactView!=null){
					contactView.getContact(contactBean.getContact_info().getQq(), contactBean.getContact_info().getWx(),contactBean.getContact_info().getPhone());
				}
			}

			@Override
			public void onFaile(String message) {

			}
		});
	}
}
