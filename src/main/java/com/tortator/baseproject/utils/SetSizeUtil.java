/*
 * Overwrites a view's width and height in pixels on its existing LayoutParams and sets them again,
 * so the view is laid out anew.
 */
package com.tortator.baseproject.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 设置控件宽高
 */
public class SetSizeUtil {

    /**
     * 父布局为 LinearLayout 的控件
     */
    public static void setLLSize(View view, int w, int h) {
        // The cast throws ClassCastException unless the parent supplied LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = w;
        params.height = h;
        view.setLayoutParams(params);
    }

    /**
     * 任意父布局的控件
     */
    public static void setSize(View view, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w;
        params.height = h;
        view.setLayoutParams(params);
    }
}
