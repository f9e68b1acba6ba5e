package com.alvetec.ali.app.util;

import android.content.Context;
import android.widget.Toast;

import com.alvetec.ali.app.api.remote.XHLApi;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 检查版本更新（接口见XHLApi.checkUpdate）
 */
public class UpdateManager {

    private final Context mContext;
    /** 是否提示检查结果 */
    private final boolean isShowMsg;

    public UpdateManager(Context context, boolean isShowMsg) {
        this.mContext = context;
        this.isShowMsg = isShowMsg;
    }

    public void checkUpdate() {
        XHLApi.checkUpdate(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                TLog.log("UpdateManager", "checkUpdate " + (responseBody == null ? "" : new String(responseBody)));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                TLog.error("UpdateManager checkUpdate failure " + statusCode);
                if (isShowMsg) {
                    Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
