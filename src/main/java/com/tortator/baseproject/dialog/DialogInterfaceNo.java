/*
 * Callback that DialogSelect runs when its no button is tapped.
 */
package com.tortator.baseproject.dialog;

public interface DialogInterfaceNo {

    /**
     * no点击
     * */
    void onNoClick();
}
