/*
 * Presenter contract with one call that starts the launch-screen data fetch.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Context;

public interface FlashPresenter {
    void getRubbishInfo(Context context);
}
