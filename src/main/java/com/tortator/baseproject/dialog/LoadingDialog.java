/*
 * Loading indicator dialog that shows the dialog_loading layout in MyDialogStyle. It takes no
 * input and has no callbacks, and taps outside it do not close it.
 */
package com.tortator.baseproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tortator.baseproject.R;

public class LoadingDialog extends Dialog {
    
    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
    
    
}
