/*
 * Two-button confirmation dialog with a title and an editable message field. Callers set the
 * texts, the isET flag and the two callbacks before showing it. onCreate inflates the layout,
 * finds the views, then copies whatever was set onto them, so setters called after the first show
 * only change fields and not the views. Each button click runs its callback and then dismisses the
 * dialog.
 */
package com.tortator.baseproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.baseproject.R;

public class DialogSelect extends Dialog implements View.OnClickListener {

    //--------------------------------View
    /**
     * message
     **/
    private EditText messageTv;

    /**
     * title
     **/
    private TextView titleTv;

    /**
     * no
     **/
    private TextView no;

    /**
     * yes
     **/
    private TextView yes;

    //--------------------------------Str
    /**
     * message
     **/
    private String messageStr;

    /**
     * title
     **/
    private String titleStr;

    /**
     * no
     **/
    private String noStr;

    /**
     * yes
     **/
    private String yesStr;

    /**
     * isET
     * */
    private boolean isET;

    //--------------------------------Interface
    /**
     * no
     * */
    private DialogInterfaceNo dialogInterfaceNo;

    /**
     * yes
     * */
    private DialogInterfaceYes dialogInterfaceYes;



    //--------------------------------GetAndSet
    public boolean isET() {
        return isET;
    }

    public void setET(boolean ET) {
        isET = ET;
    }

    public void setNoOnclickListener(DialogInterfaceNo dialogInterfaceNo) {
        this.dialogInterfaceNo = dialogInterfaceNo;
    }

    public void setYesOnclickListener(DialogInterfaceYes dialogInterfaceYes) {
        this.dialogInterfaceYes = dialogInterfaceYes;
    }


    public DialogSelect(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_del);
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);

        initView();
        // initData must follow initView, since it writes into the views initView looks up; in the
        // other order those fields would still be null.
        initData();
    }

    private void initData() {
        // Each text is applied only if its setter was called with non-null text; otherwise the
        // layout's own text stays.
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        // isET can only turn focus on; false leaves the field's focusability as the layout set it.
        if (isET) {
            messageTv.setFocusable(true);
        }
    }

    /**
     * 找控件
     **/
    private void initView() {
        yes = findViewById(R.id.selectYes);
        no = findViewById(R.id.selectNo);
        titleTv = findViewById(R.id.scan_title);
        messageTv = findViewById(R.id.scan_loading_info);

        // Both buttons report to onClick, which tells them apart by view id.
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    /**
     * 传入标题
     */
    public void setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument
        // lands here and only stores the text for scan_title, not the window title.
        this.titleStr = title;
    }

    /**
     * 传入内容
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }


    /**
     * 传入yes
     */
    public void setYesStr(String yesName) {
        this.yesStr = yesName;
    }

    /**
     * 传入no
     */
    public void setNoStr(String noName) {
        this.noStr = noName;
    }


    @Override
    public void onClick(View v) {
        // A tap on a button whose listener is null runs nothing and does not dismiss, so the
        // dialog stays open.
        switch (v.getId()) {
            case R.id.selectNo:
                if (dialogInterfaceNo != null) {
                    dialogInterfaceNo.onNoClick();
                    this.dismiss();
                }
                break;
            case R.id.selectYes:
                if (dialogInterfaceYes != null) {
                    dialogInterfaceYes.onYesClick();
                    this.dismiss();
                }
                break;
        }
    }
}
