/*
 * Shows a paged list of coupons fetched through XHLApi.getCoupons, with load-more paging and an
 * error or empty layout. onCreateView binds views, then initData sends the first request from
 * offset 0 and sets up the refresh layout and adapter; initView makes a tap on the error layout
 * retry from the start. Responses go to resolveData, which uses the isRefreshFlag and canLoadMore
 * flags to choose between refresh, load-more and first-load handling and records totalRows for the
 * paging check. Failures go to failtrueGetData. start and length set the requested window, so the
 * third page asks for start 20, length 10.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.CouponsListAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.CouponInfoModel;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    Context mContext;
    private View root;
    @InjectView(R.id.recyclerView_coupons)
    public RecyclerView recyclerView;
    private List list;
    private CouponsListAdapter adapter;

    @InjectView(R.id.bga_refresh)
    public BGARefreshLayout mRefreshLayout;//刷新
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Offset of the next request; refresh and retry reset it to 0, and each accepted load-more
     * adds length to it.
     */
    int start = 0;

    private int length = 10;
    /**
     * Set when a refresh begins and cleared once that refresh's response, empty result or failure
     * is handled.
     */
    private Boolean isRefreshFlag = false;
    /**
     * Set when a load-more is accepted so the next non-empty response is appended; the retry tap
     * clears it.
     */
    private Boolean canLoadMore = false;
    /**
     * Null until the first non-empty response, which makes the load-more check refuse to page.
     */
    private String totalRows;

    /**
     * Shows the error layout in its network-error state and stops both the refresh and load-more
     * indicators, so a failed request never leaves a spinner running.
     */
    final void failtrueGetData() {
        if (mErrorLayout.getVisibility() == View.GONE) mErrorLayout.setVisibility(View.VISIBLE);
        if (mErrorLayout != null)
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        isRefreshFlag = false;
    }

    /**
     * All three failure kinds from RequestFailureUtil, message, failure and timeout, end in the
     * same handler, so the server's message text is not shown.
     */
    final void getCouponsData() {
        RequestParams params = new RequestParams();
        params.put("start",start);
        params.put("length",length);
        XHLApi.getCoupons(mContext, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset before parsing.
                String json = new String(bytes);
                TLog.error("getCoupons--" + json);
                resolveData(json);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void errorMessage(String message) {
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
        });
    }

    /**
     * The list created here is replaced in setRefreshLayout. resolveData needs the adapter, which
     * setRefreshLayout creates right after the first request is sent.
     */
    private void initData() {
        list = new ArrayList();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getCouponsData();
        setRefreshLayout();
    }
    /**
     * Retrying resets paging to the first page and clears load-more mode, so the response replaces
     * the list.
     */
    private void initView() {
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start  = 0;
                canLoadMore = false;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getCouponsData();
            }

        });
    }

    /**
     * Appends the page to the adapter only; list itself is not extended here.
     */
    private void onLoadMoreResolve(ArrayList parse) {
        mRefreshLayout.endLoadingMore();
        adapter.addMoreDatas(parse);
    }

    /**
     * A refresh discards the current rows and shows only the new first page.
     */
    private void onRefreshResolve(ArrayList parse) {
        list.clear();
        list.addAll(parse);
        mRefreshLayout.endRefreshing();
        isRefreshFlag = false;
        adapter.setDatas(list);
    }

    /**
     * An empty page shows the no-data layout and stops both indicators whatever mode was active,
     * including during load-more; totalRows is only updated from non-empty pages.
     */
    final void resolveData(String json) {
        ArrayList parse = CouponInfoModel.parse(json);
        if (parse.size() <= 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            isRefreshFlag = false;
        } else {
            if(isRefreshFlag){
                onRefreshResolve(parse);
            }else if(canLoadMore){
                onLoadMoreResolve(parse);
            }else {
                // First load or retry: replace the rows and hide the error layout.
                list.clear();
                list.addAll(parse);
                adapter.setDatas(list);
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
            totalRows = CouponInfoModel.getTotalRows();
        }
    }

    /**
     * Until the first response arrives, the adapter shows ten placeholder models described "i==0"
     * to "i==9"; the first-load branch of resolveData clears this same list and refills it.
     */
    private void setRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) root.findViewById(R.id.bga_refresh);
        mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), true));
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setNoRefresh();
        adapter = new CouponsListAdapter(recyclerView);
        list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            CouponInfoModel model = new CouponInfoModel();
            model.setDescription("i==" + i);
            list.add(model);
        }
        adapter.setDatas(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loading more stops before any rows arrived or once the list size equals totalRows, for
     * example 20 of 20. Otherwise start moves forward by length and the next page is requested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Integer.parseInt throws if totalRows is not a decimal number.
        if(totalRows == null || list.size() == Integer.parseInt(totalRows)){
            canLoadMore = false;
            mRefreshLayout.endLoadingMore();
            return false;
        }else{
            canLoadMore = true;
            start += length;
            getCouponsData();
            return true;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always starts again from the first page.
        start = 0;
        isRefreshFlag = true;
        getCouponsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be injected before initData, which uses mErrorLayout and recyclerView.
        root = inflater.inflate(R.layout.fragment_coupons, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        initData();
        initView();
        return root;
    }


}
