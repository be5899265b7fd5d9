/*
 * View callback that receives the three contact values once the presenter has parsed them.
 */
package com.tortator.baseproject.mvp.main.search;

public interface ContactView {
	void getContact(String qq,String wechat,String phone);
}
