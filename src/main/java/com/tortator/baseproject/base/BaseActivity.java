/*
 * Supplies the Activity side of BaseView: loading, select and result dialogs, a portrait-only lock
 * with a light status bar, and Umeng page tracking in onResume and onPause. Subscriptions passed
 * to addDispose are filed in the SingleRetrofit singleton under the concrete class name and
 * cancelled in onDestroy. The select dialog must be opened by surePay before ClickYes or ClickNo
 * attach listeners, because both read the dialogSelect field directly.
 */
package com.tortator.baseproject.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.dialog.DialogInterfaceNo;
import com.tortator.baseproject.dialog.DialogInterfaceYes;
import com.tortator.baseproject.dialog.DialogSelect;
import com.tortator.baseproject.dialog.LoadingDialog;
import com.tortator.baseproject.dialog.ResultDialog;
import com.tortator.baseproject.okhttp.Retrofit.SingleRetrofit;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

/**
 * Holds one reference per dialog kind. Opening another of the same kind replaces the reference, so
 * cancelDialog dismisses only the latest of each. The loading dialog is made once and reused.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {
    @Override
    public void loadDialog(String text) {

        // The text argument is not displayed. Later calls show the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void cancelDialog() {
        // The null checks cover dialog kinds this activity has not opened yet.
        if(dialogSelect!=null) {
            dialogSelect.dismiss();
        }
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(resultDialog!=null){
            resultDialog.dismiss();
        }

    }

    @Override
    public void surePay(String message, String yesStr, String noStr) {
        // Each call builds a new dialog, so listeners attached afterwards belong only to this
        // instance. A null argument leaves that text as the dialog already has it.
        dialogSelect = new DialogSelect(this);
        if (message != null) {
            dialogSelect.setMessage(message);
        }
        if (yesStr != null) {
            dialogSelect.setYesStr(yesStr);
        }
        if (noStr != null) {
            dialogSelect.setNoStr(noStr);
        }
        dialogSelect.show();
    }

    @Override
    public void ClickNo(boolean cantClick, DialogInterfaceNo onClickListener) {
        // surePay must have run first; otherwise dialogSelect is still null and this call fails.
        dialogSelect.setNoOnclickListener(onClickListener);
    }

    @Override
    public void ClickYes(boolean cantClick, DialogInterfaceYes onClickListener) {
        // Like ClickNo, this needs a prior surePay to have created dialogSelect.
        dialogSelect.setYesOnclickListener(onClickListener);
    }

    @Override
    public void ResultDialog(String err) {
        // The field now points to this dialog, so cancelDialog can close it before its timer does.
        resultDialog = new ResultDialog(this);
        resultDialog.setMessage(err);
        resultDialog.show();
        final ResultDialog dialog = resultDialog;
        // Each runnable dismisses the dialog it was posted for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This fires 1500 ms after show, on the looper of the thread that called this
                // method.
                dialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * This works the same as ResultDialog: it shows err in a new ResultDialog and dismisses that
     * instance after 1500 ms.
     */
    @Override
    public void showErr(String err) {
        resultDialog = new ResultDialog(this);
        resultDialog.setMessage(err);
        resultDialog.show();
        final ResultDialog dialog = resultDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, whose window dialogs can attach to; getAppContext returns
        // the application context instead.
        return this;
    }

    @Override
    public Context getAppContext() {
        return this.getApplicationContext();
    }

    @Override
    public void editDialog(String content, String yesStr, String noStr) {

    }

    private LoadingDialog loadingDialog;
    private DialogSelect dialogSelect;
    private ResultDialog resultDialog;
    private long firstTime = 0;


    /**
     * The key is getClass().getName(), the same key onDestroy passes to cancel, so a subclass
     * files under its own name rather than under BaseActivity.
     */
    public void addDispose(Disposable disposable) {
        SingleRetrofit.get().add(getClass().getName(), disposable);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 仅 竖屏
        // Passing true requests dark status bar icons suited to a light background.
        BarUtils.setStatusBarLightMode(this, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks SingleRetrofit to cancel what addDispose filed under this class name, after the
        // activity itself has been torn down.
        SingleRetrofit.get().cancel(getClass().getName());
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // Above API 11 and below 19, only the navigation bar is hidden and the next touch brings
        // it back. From 19 on, the immersive sticky flag keeps it hidden and fullscreen also hides
        // the status bar. API 11 and lower are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking pairs this call with the onResume one, so subclasses that override
        // either method must call super.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
