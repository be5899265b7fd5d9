/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing whatever
 * was there.
 */
package com.tortator.baseproject.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class TextCopyUtli {

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
