/*
 * Fragment counterpart of BaseView, whose getContext is satisfied by Fragment's own method. It
 * holds one select dialog and one error dialog reference, each replaced when a new dialog of that
 * kind is opened. Dialogs are built from getContext(), which is null while the fragment is
 * detached, so they should be requested only between onAttach and onDetach. onCreateView defers to
 * Fragment's default, leaving subclasses to supply their views.
 */
package com.tortator.baseproject.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortator.baseproject.dialog.DialogInterfaceNo;
import com.tortator.baseproject.dialog.DialogInterfaceYes;
import com.tortator.baseproject.dialog.DialogSelect;
import com.tortator.baseproject.dialog.ResultDialog;

public class BaseFragment extends Fragment implements BaseView {
    private DialogSelect dialogSelect;
    private ResultDialog resultDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void editDialog(String content, String yesStr, String noStr) {

    }

    @Override
    public void loadDialog(String text) {

    }

    @Override
    public void cancelDialog() {
        // Only the select dialog is closed here; an error dialog closes itself once its 1500 ms
        // delay has passed.
        if (dialogSelect != null) {
            dialogSelect.dismiss();
        }
    }

    @Override
    public void surePay(String message, String yesStr, String noStr) {
        // getContext() is the host activity while the fragment is attached, which gives the dialog
        // a window.
        dialogSelect = new DialogSelect(this.getContext());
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
        // This needs a prior surePay in this fragment; otherwise dialogSelect is null.
        dialogSelect.setNoOnclickListener(onClickListener);
    }

    @Override
    public void ClickYes(boolean cantClick, DialogInterfaceYes onClickListener) {
        dialogSelect.setYesOnclickListener(onClickListener);
    }

    @Override
    public void ResultDialog(String err) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr(String err) {
        resultDialog = new ResultDialog(this.getContext());
        resultDialog.setMessage(err);
        resultDialog.show();
        // Capturing the dialog lets each delayed runnable dismiss its own dialog, even if showErr
        // runs again before it fires.
        final ResultDialog dialog = resultDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public Context getAppContext() {
        // Unlike BaseActivity, this returns the host's context rather than the application
        // context, which is the same value getContext gives.
        return this.getContext();
    }
}
