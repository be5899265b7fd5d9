/*
 * Model contract for the launch-screen fetch, which reports a Boolean result through an
 * OnBaseHttpFinish callback.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Context;

import com.tortator.baseproject.base.BaseModel;
import com.tortator.baseproject.okhttp.result.OnBaseHttpFinish;

public interface FlashModel extends BaseModel{
    void getBaseInfo(Context context, OnBaseHttpFinish<Boolean> onBaseHttpFinish);
}
