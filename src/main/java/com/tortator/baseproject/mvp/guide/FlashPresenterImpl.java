/*
 * Connects FlashView to a FlashModelImpl that it creates itself, starting the fetch and passing
 * success on to the view. The view is checked for null before the call, and failure messages from
 * the model are dropped.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Context;

import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;

public class FlashPresenterImpl implements FlashPresenter {

    FlashView flashView;

    FlashModel flashModel;

    public FlashPresenterImpl(FlashView flashView) {
        this.flashView = flashView;
        this.flashModel = new FlashModelImpl();
    }

    @Override
    public void getRubbishInfo(Context context) {
        flashModel.getBaseInfo(context, new OnBaseHttpFinish<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (flashView != null) {
                    flashView.GetSuccess();
                }
            }

            @Override
            public void onFaile(String faileStr) {

            }
        });
    }
}
