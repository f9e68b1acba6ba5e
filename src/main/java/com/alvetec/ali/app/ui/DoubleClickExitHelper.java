/*
 * Makes Back exit only on a second press. The first press shows a toast and posts a reset to the
 * main-looper handler; a press inside that window cancels the reset and finishes the activity.
 */
package com.alvetec.ali.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 双击返回键退出程序
 */
public class DoubleClickExitHelper {

    /**
     * Length of the window, in milliseconds.
     */
    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private final Handler mHandler;
    /**
     * True from the first press until the reset runs or a second press arrives.
     */
    private boolean isOnKeyBacking;
    /**
     * Created once and reused, so repeated presses don't stack toasts.
     */
    private Toast mBackToast;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Activity onKeyDown事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for other keys, so the activity's normal handling still applies to them.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // Removes the pending reset so it can't run after the activity finishes.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            isOnKeyBacking = false;
            // 结束主界面，其onDestroy中会停止服务并注销广播
            mActivity.finish();
            return true;
        }
        isOnKeyBacking = true;
        if (mBackToast == null) {
            mBackToast = Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT);
        }
        mBackToast.show();
        // Example: presses at 0 ms and 1500 ms exit; a second press at 2500 ms comes after the
        // reset and only shows the toast again.
        mHandler.postDelayed(onBackTimeRunnable, EXIT_INTERVAL);
        return true;
    }
}
