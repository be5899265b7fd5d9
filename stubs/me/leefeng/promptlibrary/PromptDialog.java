/*
 * Stand-in for the me.leefeng.promptlibrary library (PromptDialog), which no registry serves:
 * the members the app calls, on android.app.Dialog with views made in code. showInfo goes away
 * by itself after 1.5 s; each show closes what was shown before.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Every show goes through show(), which calls dismiss first, so only one Dialog is held at a time
 * and any auto-dismiss still pending from an earlier showInfo is cancelled. A warn-alert button
 * closes the dialog before it runs its listener.
 */
public class PromptDialog {
    private static final long INFO_TIME = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(String text) {
        show(build(text, false));
        handler.postDelayed(autoDismiss, INFO_TIME);
    }

    public void showLoading(String text) {
        show(build(text, true));
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout content = build(text, false);
        LinearLayout row = new LinearLayout(activity);
        for (final PromptButton promptButton : buttons) {
            Button button = new Button(activity);
            button.setText(promptButton.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    promptButton.listener.onClick(promptButton);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
        show(content);
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private LinearLayout build(String text, boolean loading) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        if (loading) {
            content.addView(new ProgressBar(activity));
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        content.addView(textView);
        return content;
    }

    private void show(View content) {
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.show();
    }
}
