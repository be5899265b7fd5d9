/*
 * Soft-keyboard helpers: one infers from window geometry whether the keyboard is showing, the
 * other asks InputMethodManager to hide it for a given EditText's window.
 */
package com.tortator.baseproject.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardS {

    /**
     * 软键盘是否弹出：可见区域比根布局矮出一截即为弹出
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Counted as shown when the strip below the visible frame is taller than a quarter of the
        // decor view; for example, with a 2000 px decor and rect.bottom at 1200, the 800 px gap
        // beats 500.
        return decorView.getHeight() - rect.bottom > decorView.getHeight() / 4;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
