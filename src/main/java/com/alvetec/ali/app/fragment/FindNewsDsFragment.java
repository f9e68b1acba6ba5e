/*
 * Shows one news item's detail and lets the user praise or share it. onCreateView opens the praise
 * table and binds the views, then initData reads "newsId" and calls sendNewsDs. That request's
 * "result" object becomes mNewsInfo and is drawn by initToData, the only place that enables the
 * buttons. onClick ignores taps until mNewsInfo is set. A praise needs a stored userId and runs
 * sendPraise, whose success records the id and calls sendNewsDs again, so the page redraws from
 * the server's answer. mErrorLayout carries the loading, no-data and error states, and tapping it
 * reruns initData.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.db.PraiseDatabase;
import com.alvetec.ali.app.entity.FindListInfo;
import com.alvetec.ali.app.util.Handler_Json;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.SharePopupWindow;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情：标题、发布时间、点赞数和图文内容；"点赞"和"分享"按钮。
 * Argument "newsId" is the news item's sequenceNBR. After a successful praise the detail is
 * loaded again, so the page shows the server's new count.
 */
public class FindNewsDsFragment extends BaseFragment {

    /**
     * Kept so the share popup can be anchored at the bottom of this view.
     */
    private View root;
    /**
     * The hosting activity captured in onCreateView; the network callbacks use it for toasts and
     * requests.
     */
    private Context mContext;

    private TextView titleTv;        //标题
    private TextView dateTv;         //发布时间
    private TextView upvoteCountTv;  //点赞数
    private WebView bodyWv;          //图文内容
    private Button praiseBtn;        //点赞
    private Button shareBtn;         //分享
    private EmptyLayout mErrorLayout;

    /**
     * Set by initData and used by both requests and by the share popup.
     */
    private String newsId;
    /**
     * Null until the first detail parses; onClick depends on it. A failed reload leaves the
     * previous value in place.
     */
    private FindListInfo mNewsInfo;
    /**
     * Written after a successful praise; this fragment never reads it.
     */
    private PraiseDatabase praiseDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_find_news_ds, container, false);
        mContext = getActivity();
        praiseDatabase = new PraiseDatabase(mContext);
        // The praise table is not made by DatabaseHelper.onCreate.
        praiseDatabase.createTable();
        // initView must run before initData, because initData already drives mErrorLayout.
        initView(root);
        initData();
        return root;
    }

    @Override
    public void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.news_ds_title);
        dateTv = (TextView) view.findViewById(R.id.news_ds_date);
        upvoteCountTv = (TextView) view.findViewById(R.id.news_ds_upvote_count);
        bodyWv = (WebView) view.findViewById(R.id.news_ds_body);
        praiseBtn = (Button) view.findViewById(R.id.news_ds_praise_btn);
        shareBtn = (Button) view.findViewById(R.id.news_ds_share_btn);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.news_ds_error_layout);

        // The buttons act only once the detail has arrived.
        praiseBtn.setEnabled(false);
        shareBtn.setEnabled(false);
        praiseBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        // Retry path: a tap shows loading again and resends the detail request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments or a "newsId" string, no request is made and only the error state
        // shows.
        if (getArguments() != null && getArguments().getString("newsId") != null) {
            newsId = getArguments().getString("newsId");
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            sendNewsDs();
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // Guards both buttons, so a tap that arrives before the detail has loaded does nothing.
        if (mNewsInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.news_ds_praise_btn:
                // When checkLogin opens the login screen it returns false and nothing is sent, so
                // the user has to tap again after logging in.
                if (checkLogin()) {
                    sendPraise();
                }
                break;
            case R.id.news_ds_share_btn:
                // A missing thumbnail is passed as "" so the popup always gets a non-null image
                // string.
                String image = StringUtils.hasText(mNewsInfo.getContentThumbnail()) ? mNewsInfo.getContentThumbnail() : "";
                SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity(), "infomation", newsId, image);
                sharePopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /** Interest, sign-up and praise belong to a user: without one the login screen opens. */
    private boolean checkLogin() {
        // A missing or empty "userId" counts as logged out.
        if (AppConfig.getSharedPreferences(mContext).getString("userId", "").equals("")) {
            UIHelper.showLoginActivity(mContext);
            return false;
        }
        return true;
    }

    /**
     * 获取资讯详情 GET ~/content/information/{id} → {"result":{...}}
     */
    private void sendNewsDs() {
        XHLApi.getXinHuaNewsDs(mContext, newsId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The answer can arrive after the fragment is detached, and getString or the views
                // must not be used then.
                if (!isAdded()) {
                    return;
                }
                // Decoded with the platform's default charset.
                String data = new String(bytes);
                TLog.error("getXinHuaNewsDs" + data);
                FindListInfo info = null;
                try {
                    // If "result" is missing or not an object, info stays null and NODATA shows.
                    // Malformed JSON is caught below and ends the same way.
                    JSONObject result = new JSONObject(data).optJSONObject("result");
                    if (result != null) {
                        info = Handler_Json.JsonToBean(FindListInfo.class, result.toString());
                    }
                } catch (JSONException e) {
                    TLog.error("getXinHuaNewsDs " + e.getMessage());
                }
                // On NODATA, mNewsInfo keeps its earlier value, so after a praise reload the
                // buttons may still act on the previous data.
                if (info == null) {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    mNewsInfo = info;
                    initToData(info);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (!isAdded()) {
                    return;
                }
                // Each of the three failure paths ends in NETWORK_ERROR, so tapping the layout can
                // retry; a server message is also toasted.
                RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void failture() {
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void timeout() {
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void errorMessage(String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * Title and date are set only when present, so an empty field keeps whatever text the view
     * already had.
     */
    private void initToData(FindListInfo info) {
        if (StringUtils.hasText(info.getContentTitle())) {
            titleTv.setText(info.getContentTitle());
        }
        if (StringUtils.hasText(info.getPublishDate())) {
            dateTv.setText(getString(R.string.detail_publish_time) + StringUtils.changeTimeShow(info.getPublishDate()));
        }
        // A missing count is shown as "0", formatted into detail_praise_count.
        upvoteCountTv.setText(getString(R.string.detail_praise_count,
                StringUtils.hasText(info.getUpvoteCount()) ? info.getUpvoteCount() : "0"));
        // The body goes through UIHelper.FormatNewsDsWebStyle and BaseFragment's initWebView; an
        // empty body loads "".
        initWebView(bodyWv, UIHelper.FormatNewsDsWebStyle(StringUtils.hasText(info.getContentBody()) ? info.getContentBody() : ""));

        // The server's flag is the logged-in user's; the phone-wide table is not read here.
        boolean praised = StringUtils.isYes(info.getIsPraise());
        // A praised item keeps the button disabled, so the same user can't praise it again from
        // this page.
        praiseBtn.setText(praised ? R.string.detail_praised : R.string.detail_praise);
        praiseBtn.setEnabled(!praised);

        // Share works whatever the praise state is.
        shareBtn.setEnabled(true);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * 点赞 PUT ~/content/information/{id}/upvote/ ; on success the id is remembered, the news list
     * is told to reload and the detail is loaded again.
     */
    private void sendPraise() {
        // Disabled for the whole request so a second tap can't send a second praise while one is
        // in flight.
        praiseBtn.setEnabled(false);
        XHLApi.sendActionInsterentDs(mContext, newsId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                TLog.error("sendActionInsterentDs" + (bytes == null ? "" : new String(bytes)));
                // Delete then insert leaves one row per newsId, marked "1".
                praiseDatabase.delete(newsId);
                praiseDatabase.insert(newsId, "1");
                // The record and the flag are written before the isAdded check, so they are kept
                // even if the page closed meanwhile.
                AppContext.isPraise = true;
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(mContext, R.string.detail_praise_success, Toast.LENGTH_SHORT).show();
                // The count is not incremented locally; the reload fetches the server's count and
                // praise flag, and initToData sets the button from them.
                sendNewsDs();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (!isAdded()) {
                    return;
                }
                // Only a failure re-enables the button; the page content stays as it was and the
                // user just sees a toast.
                praiseBtn.setEnabled(true);
                RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void failture() {
                        Toast.makeText(mContext, R.string.detail_request_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void timeout() {
                        Toast.makeText(mContext, R.string.detail_request_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void errorMessage(String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
