/*
 * Saves and reads values in one private SharedPreferences file. Only String and Boolean are
 * handled, and which one is chosen by the value's runtime type.
 */
package com.tortator.baseproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，类型按默认值 / 存入值定
 */
public class UnnecessaryData {

    private static final String FILE_NAME = "unnecessary_data";

    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Values of any other type are not stored, though apply still runs; writes are committed
        // asynchronously.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // For any other default type, nothing is read from storage and the default comes back as
        // is; for example, passing 0 returns 0.
        return defValue;
    }
}
