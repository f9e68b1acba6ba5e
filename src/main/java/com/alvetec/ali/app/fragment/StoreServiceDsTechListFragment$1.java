package com.alvetec.ali.app.fragment;

import android.os.Handler;

import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class StoreServiceDsTechListFragment$1 extends AsyncHttpResponseHandler {
    final StoreServiceDsTechListFragment fragment;

    StoreServiceDsTechListFragment$1(StoreServiceDsTechListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, Header[] headers, byte[] binaryData) {
        // Decodes the body with the platform default charset.
        String str = new String(binaryData);
        // 延迟300毫秒后解析数据
        new Handler().postDelayed(new StoreServiceDsTechListFragment$1$1(this, str), 300L);
        TLog.error("getStoreServiceTechList" + str);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // Passes the failure body and the fragment's context to the shared failure handler.
        RequestFailureUtil.failureResolve(this.fragment.mContext, binaryData, new StoreServiceDsTechListFragment$1$2(this));
    }
}
