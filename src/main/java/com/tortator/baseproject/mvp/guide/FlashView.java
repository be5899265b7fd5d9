/*
 * View callback the presenter calls once the launch-screen fetch succeeds.
 */
package com.tortator.baseproject.mvp.guide;

public interface FlashView {
    void GetSuccess();
}
