package com.alvetec.ali.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;

import java.util.UUID;

/**
 * 设备相关工具类
 */
public class TDevice {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * 设备标识：优先取IMEI，取不到时用ANDROID_ID，再取不到时用生成并保存的标识
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI() {
        AppContext context = AppContext.getInstance();
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            TLog.error("TDevice no phone state permission");
        }
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (StringUtils.isEmpty(deviceId)) {
            SharedPreferences preferences = AppConfig.getSharedPreferences(context);
            deviceId = preferences.getString(KEY_DEVICE_ID, "");
            if (deviceId.equals("")) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(KEY_DEVICE_ID, deviceId).commit();
            }
        }
        return deviceId;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
