/*
 * Model contract for loading the contact data, which is delivered as a raw string through an
 * OnBaseHttpFinish callback.
 */
package com.tortator.baseproject.mvp.main.search;

import com.tortator.baseproject.base.BaseModel;
import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;

public interface ContactModel extends BaseModel {
	void getContact(OnBaseHttpFinish<String> onBaseHttpFinish);
}
