/*
 * Message-only dialog that shows the dialog_success layout. setMessage only stores the text, and
 * onCreate writes it into tvSuccess, so the message has to be set before the first show; later
 * calls do not change the shown text.
 */
package com.tortator.baseproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tortator.baseproject.R;

public class ResultDialog extends Dialog {



    //----------------------Str
    /**
     * message
     * */
    private String messageStr;

    //----------------------View
    /**
     * message
     * */
    private TextView messageTv;

    public ResultDialog(@NonNull Context context) {
        super(context,R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        setCanceledOnTouchOutside(false);

        messageTv = findViewById(R.id.tvSuccess);

        // With no message set, tvSuccess keeps the text from the layout.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
    }
}
