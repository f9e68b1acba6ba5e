/*
 * Static helpers for a blank-string test and a connectivity check.
 */
package com.alvetec.ali.app.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送相关的小工具
 */
public class DemoUtil {

    public static boolean isEmpty(String s) {
        // Whitespace-only strings such as "  " count as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // No active network, or one that is not connected, gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
