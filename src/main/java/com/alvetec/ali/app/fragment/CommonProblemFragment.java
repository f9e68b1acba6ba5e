/*
 * Fetches the common-problems content from the server and shows it in a WebView. onCreateView
 * binds the views, sets up retry, and then calls sendCommonProblem, which shows a loading state
 * and sends the request through XHLApi. On success, the content body is formatted by
 * UIHelper.FormatNewsDsWebStyle and passed to initWebView; if the body is missing, the layout
 * shows no data. Every failure outcome shows a network error, and tapping the error layout repeats
 * the request.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.entity.CommonProblemModel;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 常见问题页面，用WebView显示内容
 */
public class CommonProblemFragment extends BaseFragment{
    private View root;
    Context mContext;
    @InjectView(R.id.webView)
    public WebView webView;
    /**
     *自定义刷新界面
     */
    @InjectView(R.id.error_layout)
    public EmptyLayout mErrorLayout;
    /**
     * Holds the content body from the response, not an address. It stays empty until a successful
     * request.
     */
    String webUrl="";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.common_problem_layout, container, false);
        // Must come before initViews, which sets a listener on the bound mErrorLayout.
        ButterKnife.inject(this, root);
        mContext=getActivity();

        initViews();
        sendCommonProblem();

        return root;
    }

    private void initViews(){
        // Tapping the error layout simply runs the whole request again, loading state included.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommonProblem();
            }
        });
    }

    final void sendCommonProblem(){
        // 加载中
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        XHLApi.getCommonProblem(getActivity(),new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // All three outcomes end the same way, so the server's message text is never
                // shown.
                RequestFailureUtil.failureResolve(mContext,bytes, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void errorMessage(String msg) {
                        failtrueGetData();
                    }

                    @Override
                    public void failture() {
                        failtrueGetData();
                    }

                    @Override
                    public void timeout() {
                        failtrueGetData();
                    }
                });

            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decoded with the platform's default charset.
                String string =new String(bytes);
                // 隐藏
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                CommonProblemModel problemModel=CommonProblemModel.parse(string);
                if (problemModel!=null&&problemModel.getContentBody()!=null){
                    webUrl=problemModel.getContentBody();
                    setHtmlData();
                }else{
                    // 无数据
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
        });
    }

    final void failtrueGetData(){
        // Makes the layout visible again if it was removed from display, so the error state can be
        // seen.
        if (mErrorLayout.getVisibility()== View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mErrorLayout != null) {
            // 网络错误
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    }

    /***
     * 拼接后的html页面内容
     */
    final void setHtmlData(){
        // The body is wrapped by FormatNewsDsWebStyle into the page source and passed to
        // initWebView together with webView.
        String source = UIHelper.FormatNewsDsWebStyle(webUrl);
        initWebView(webView,source);
    }

}
