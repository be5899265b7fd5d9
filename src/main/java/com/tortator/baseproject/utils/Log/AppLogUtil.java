/*
 * Writes error-level Logcat messages under one shared tag.
 */
package com.tortator.baseproject.utils.Log;

import android.util.Log;

/**
 * 日志工具
 */
public class AppLogUtil {
    private static final String TAG = "AppLog";

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
