package com.alvetec.ali.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alvetec.ali.app.cache.DataCleanManager;
import com.alvetec.ali.app.util.MethodsCompat;

import java.io.File;

import org.kymjs.kjframe.bitmap.BitmapConfig;
import org.kymjs.kjframe.utils.FileUtils;

/**
 * Confirmation dialogs: clear the cache, call a phone number.
 */
public class CustomDialog {

    private CustomDialog() {
    }

    /**
     * Asks msg; on 确定 clears the app cache (internal cache and files, external cache and the image
     * cache) and shows "0KB" in cacheSizeTv.
     */
    public static void showDialog(final Context context, String msg, final TextView cacheSizeTv) {
        new AlertDialog.Builder(context)
                .setTitle("清除缓存")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataCleanManager.cleanInternalCache(context);
                        DataCleanManager.deleteFilesByDirectory(context.getFilesDir());
                        DataCleanManager.deleteFilesByDirectory(MethodsCompat.getExternalCacheDir(context));
                        DataCleanManager.deleteFilesByDirectory(new File(FileUtils.getSDCardPath() + BitmapConfig.CACHEPATH));
                        cacheSizeTv.setText("0KB");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows title and phone; 呼叫 opens the dialer with the number. */
    public static void showPhoneDialog(final Context context, String title, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
