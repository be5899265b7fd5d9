/*
 * Presenter contract with a single call that starts loading contact details for the view.
 */
package com.tortator.baseproject.mvp.main.search;

public interface ContactPresenter {
	void getContact();
}
