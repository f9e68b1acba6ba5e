/*
 * Fetches one store's service list in pages of ten from the remote API and shows it, sending start
 * and length offsets for the agency code given at construction. onCreateView binds the
 * RecyclerView, sets up the adapter and sends the first request. Each response is parsed 300 ms
 * later in resolveData, which picks refresh, load-more or first-load handling from isRefreshFlag
 * and canLoadMore. The progress indicators belong to the host, which must be a SimpleBackActivity
 * because every end call casts mContext to it. Tapping a row opens the service detail page.
 */
package com.alvetec.ali.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.StoreServiceDsServiceListAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.StoreServiceDsServiceModel;
import com.alvetec.ali.app.ui.SimpleBackActivity;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class StoreServiceDsServiceListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "StoreServiceListFragment";
    private final static int MYORDER_FOOD_GET_SUCCESS = 1004;
    @InjectView(R.id.recyclerView_store_service_list)
    public RecyclerView recyclerView;
    private View root;
    /**
     * Holds the rows from the first load or the latest refresh. onRVItemClick reads models from it
     * by position, and load-more compares its size with totalRows.
     */
    private List list;
    private StoreServiceDsServiceListAdapter adapter;
    private final static int START_SIZE = 0;
    private final static int MAX_SIZE = 10;
    Context mContext;
    /**
     * Offset of the page being requested. Load-more advances it by length, refresh resets it to 0,
     * and a failed load-more steps it back; for example, after two load-mores it is 20.
     */
    private int start = START_SIZE;
    /**
     * Total row count as text from the latest non-empty response, and null until one arrives.
     */
    private String totalRows;
    private int length = MAX_SIZE;

    /**
     * isRefreshFlag is set by pull-down and cleared when a refresh response is handled or fails.
     * canLoadMore stays true after a load-more starts, until a later check finds no further pages.
     */
    private Boolean isRefreshFlag = false;
    private Boolean canLoadMore = false;
    /**
     * The store's constructor overwrites this; only a fragment the system re-creates keeps it.
     */
    private String agencyCode = "10001";

    @SuppressLint("ValidFragment")
    public StoreServiceDsServiceListFragment(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    /**
     * For the system's re-creation of the fragment; the store code is then the default above.
     */
    public StoreServiceDsServiceListFragment() {
    }

    /**
     * 获取门店服务列表
     */
    private void getStoreServiceDsServiceList() {
        RequestParams params = new RequestParams();
        // For example, the third page is requested with start=20 and length=10.
        params.put("start", start);
        params.put("length", length);
        XHLApi.getStoreServiceDsServiceList(getActivity(), agencyCode, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes with the platform's default charset.
                final String data = new String(responseBody);
                Handler handler = new Handler();
                // A Handler made here uses the calling thread's Looper, so resolveData runs on
                // that thread 300 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveData(data);

                    }
                }, 300);
                TLog.error("getStoreServiceDsServiceList" + data);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The list stays as it is; the indicators end, and a failed load-more gives its
                // offset back so that the next one asks for the same page.
                if (canLoadMore && !isRefreshFlag) start -= length;
                // Clearing the flag makes the next response count as a first load or a load-more
                // rather than a refresh.
                isRefreshFlag = false;
                ((SimpleBackActivity) mContext).endRefreshOrMore(0);
                ((SimpleBackActivity) mContext).endRefreshOrMore(1);
                RequestFailureUtil.failureResolve(mContext,responseBody, new RequestFailureUtil.ErrorMesCallBack() {

                    @Override
                    public void errorMessage(String errorMessage) {

                    }

                    @Override
                    public void failture() {

                    }

                    @Override
                    public void timeout() {

                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_service_list, container, false);
        ButterKnife.inject(this, root);
        mContext = getActivity();
        initView();
        initClick();
        // initView must come first, because resolveData writes into the list and adapter that it
        // creates.
        getStoreServiceDsServiceList();
        setRecyclerViewListener();
        return root;
    }

    /**
     * An empty page only ends the indicators (an empty refresh also empties the list); totalRows
     * stays. Otherwise a refresh takes priority over load-more, and load-more takes priority over
     * the first load.
     */
    final void resolveData(String data) {
        ArrayList list = StoreServiceDsServiceModel.parse(data);
        if (list.size() > 0) {
            //下拉刷新
            if (isRefreshFlag) {
                onRefreshResolve(list);
                //上拉加载更多
            } else if (canLoadMore) {
                onLoadMoreResolve(list);
                //初始化
            } else {
                // A first load replaces the rows entirely, so repeating it does not duplicate
                // them.
                this.list.clear();
                this.list.addAll(list);
                adapter.setDatas(this.list);
            }
            // Updated only after a non-empty page. For example, totalRows "25" with 10 rows in
            // list lets the next load-more go ahead.
            totalRows = StoreServiceDsServiceModel.getTotalRows();
        } else {
            if (isRefreshFlag) onRefreshResolve(list);
            ((SimpleBackActivity) mContext).endRefreshOrMore(1);
        }
    }

    /**
     * Replaces all rows with the fresh first page, ends the indicator with the code 0 that the
     * refresh path uses, and clears isRefreshFlag so later responses are not treated as refreshes.
     */
    private void onRefreshResolve(ArrayList list) {
        this.list.clear();
        this.list.addAll(list);
        ((SimpleBackActivity) mContext).endRefreshOrMore(0);
        isRefreshFlag = false;
        adapter.setDatas(this.list);

    }

    /**
     * Appends only to the adapter and ends the indicator with code 1; this.list is left as it was.
     */
    private void onLoadMoreResolve(ArrayList list) {
        ((SimpleBackActivity) mContext).endRefreshOrMore(1);
        adapter.addMoreDatas(list);

    }

    private void initClick() {

    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Created before any request, so resolveData can always clear and fill it.
        list = new ArrayList();
        setRefreshLayout();
    }

    /**
     * 初始化RecyclerView
     */
    private void setRefreshLayout() {
        // Rows are laid out vertically, and item taps come back to onRVItemClick.
        adapter = new StoreServiceDsServiceListAdapter(recyclerView, mContext);
        adapter.setOnRVItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean flag = false;
        // This needs totalRows from an earlier non-empty response; without one, or when the row
        // count equals the total, it reports no further pages.
        if (totalRows == null || list.size() == Integer.parseInt(totalRows)) {
            canLoadMore = false;
            ((SimpleBackActivity) mContext).endRefreshOrMore(1);
        } else {
            canLoadMore = true;
            // For example, from start 0 with length 10, the next request asks for rows 10 to 19.
            start = start + length;
            getStoreServiceDsServiceList();
            // Returning true reports that a load is under way; resolveData or onFailure ends its
            // indicator.
            flag = true;
        }
        return flag;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts again from offset 0 and marks its response to replace the list.
        start = START_SIZE;
        isRefreshFlag = true;
        getStoreServiceDsServiceList();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("signFrom",
                "store_service");
        bundle.putString("room_server_Id"
                , ((StoreServiceDsServiceModel) list.get(position)).getSequenceNBR());
        UIHelper.showSimpleBack(mContext, SimpleBackPage.ROOMSERVICEDS, bundle);

    }

    /**
     * 监听RecyclerView
     */
    public void setRecyclerViewListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A fling, where the list keeps settling after release, asks the host activity to
                // start loading more, however far down the list is.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ((SimpleBackActivity) mContext).startLoadingMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

}
