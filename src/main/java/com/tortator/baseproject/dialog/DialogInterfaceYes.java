/*
 * Callback that DialogSelect runs when its yes button is tapped.
 */
package com.tortator.baseproject.dialog;

public interface DialogInterfaceYes {

    /**
     * yes点击
     * */
    void onYesClick();
}
