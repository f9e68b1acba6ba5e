/*
 * Reads and writes string values in the app-wide SharedPreferences returned by AppConfig.
 */
package com.alvetec.ali.app.push;

import android.content.Context;

import com.alvetec.ali.app.AppConfig;

/**
 * 推送状态等字符串设置的读写
 */
public class SharePrefsHelper {

    public static String getString(Context context, String key, String defValue) {
        return AppConfig.getSharedPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes synchronously; its boolean result is not checked.
        AppConfig.getSharedPreferences(context).edit().putString(key, value).commit();
    }
}
