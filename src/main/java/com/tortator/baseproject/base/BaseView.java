package com.tortator.baseproject.base;

import android.content.Context;

import com.tortator.baseproject.dialog.DialogInterfaceNo;
import com.tortator.baseproject.dialog.DialogInterfaceYes;

/**
 * interface BaseView
 */

public interface BaseView {

    /**
     * context
     */
    Context getContext();

    /**
     * BaseActivity returns the application context; BaseFragment returns its host context.
     */
    Context getAppContext();

    /**
     * show load dialog
     */
    void loadDialog(String text);

    /**
     * 关闭各种对话框
     */
    void cancelDialog();

    /**
     * select dialog
     *
     * @param message
     * @param yesStr
     * @param noStr
     */
    void surePay(String message, String yesStr, String noStr);

    /**
     * Attaches the listener to the dialog from the latest surePay call, so call this after it.
     */
    void ClickNo(boolean cantClick, DialogInterfaceNo dialogInterfaceNo);

    void ClickYes(boolean cantClick, DialogInterfaceYes dialogInterfaceYes);

    /**
     * BaseActivity shows err for 1500 ms; BaseFragment ignores it.
     */
    void ResultDialog(String err);

    /**
     * show Toast
     *
     * @param msg
     */
    void showToast(String msg);

    /**
     * show error dialog
     *
     * @param err
     */
    void showErr(String err);

    void editDialog(String content, String yesStr, String noStr);


}
