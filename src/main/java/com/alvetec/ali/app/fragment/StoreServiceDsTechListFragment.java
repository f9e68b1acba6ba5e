/*
 * Shows a paged list of store technicians for one agency code in a RecyclerView, fetched from
 * XHLApi with start, length and agencyCode parameters. onCreateView binds the views, builds the
 * adapter, issues the first request and installs a scroll listener. The host activity, cast to
 * SimpleBackActivity, drives pull-to-refresh and load-more and is told when each ends. Each
 * response is parsed 300 ms later in resolveData, which replaces the list on a first load or
 * refresh, appends through the adapter on load more, or asks the host for an empty page. Tapping
 * an item opens a detail page carrying that item.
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
import com.alvetec.ali.app.adapter.StoreServiceDsTechListAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.StoreServiceDsTechModel;
import com.alvetec.ali.app.ui.SimpleBackActivity;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class StoreServiceDsTechListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = StoreServiceListFragment.class.getSimpleName();
    private StoreServiceDsTechListAdapter adapter;
    @InjectView(R.id.recycle_view)
    public RecyclerView recyclerView;
    private View root;
    private static final int MYORDER_FOOD_GET_SUCCESS = 1004;
    private static final int MAX_SIZE = 10;
    private static final int START_SIZE = 0;
    /**
     * Offset of the next page request; reset to START_SIZE on refresh and advanced by length on
     * each load more, so requests ask for offsets 0, 10, 20 and so on.
     */
    private int start = START_SIZE;
    private int length = MAX_SIZE;
    /**
     * Set by a pull-to-refresh and cleared once its result is applied; resolveData checks it
     * before canLoadMore, so a refresh still replaces the list even when canLoadMore is left true
     * by an earlier load.
     */
    private Boolean isRefreshFlag = false;
    private Boolean canLoadMore = false;
    /**
     * Sent as agencyCode in every request; the one-argument constructor replaces this default.
     */
    private String agencyCode = "10001";//得到门店编码
    Context mContext;
    /**
     * Items from the first load or the latest refresh, which item clicks index into; load-more
     * pages go to the adapter through addMoreDatas and are not added here.
     */
    private List list;
    /**
     * Total row count read from the model after each non-empty page; while it is null or empty,
     * load-more requests are refused.
     */
    private String totalRows;
    @SuppressLint("ValidFragment")
    public StoreServiceDsTechListFragment(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    /**
     * For the system's re-creation of the fragment; the store code is then the default above.
     */
    public StoreServiceDsTechListFragment() {
    }
    private void initClick() {

    }

    private void initView() {
        list = new ArrayList();
        setRefreshLayout();
    }

    /*获取门店技师列表数据*/
    private void getStoreServiceTechList(){
        // Builds the request from the current start, length and agencyCode, so callers set start
        // and the mode flags before calling.
        RequestParams params = new RequestParams();
        params.put("start",start);
        params.put("length",length);
        params.put("agencyCode",agencyCode);
        XHLApi.getStoreServiceDsTechList(getActivity(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, Header[] headers, byte[] binaryData) {
                // Decodes the body with the platform default charset; the Handler is bound to the
                // looper of the thread running this callback, so resolveData runs there 300 ms
                // later, after the log line below.
                String str = new String(binaryData);
                // 延迟300毫秒后解析数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveData(str);
                    }
                }, 300L);
                TLog.error("getStoreServiceTechList" + str);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // Passes the failure body and the fragment's context to the shared failure handler.
                // All three outcomes do nothing, so the shown list is left as it is.
                RequestFailureUtil.failureResolve(mContext, binaryData, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void errorMessage(String errorMessg) {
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

    /* 解析门店技师列表数据 */
    final void resolveData(String data){
        ArrayList<StoreServiceDsTechModel> resultEntityArrayList = StoreServiceDsTechModel.parse(data);
        // An empty page ends both the refresh (0) and load-more (1) indicators on the host and
        // swaps in the empty fragment, whichever request produced it; the list and adapter keep
        // their contents.
        if (resultEntityArrayList.size() <= 0) {
            ((SimpleBackActivity) mContext).endRefreshOrMore(0);
            ((SimpleBackActivity) mContext).endRefreshOrMore(1);
            ((SimpleBackActivity) mContext).setEmptyFragment();
        } else {
            if (isRefreshFlag) {//是否下拉刷新
                onRefreshResolve(resultEntityArrayList);
            } else if (canLoadMore) {//是否可以上拉加载数据
                onLoadMoreResolve(resultEntityArrayList);
            } else {
                // First load: neither flag is set, so the list is replaced as on a refresh but no
                // indicator is ended.
                list.clear();
                list.addAll(resultEntityArrayList);
                adapter.setDatas(list);
            }
            // Updated only for non-empty pages; it feeds the stop check in
            // onBGARefreshLayoutBeginLoadingMore.
            totalRows = StoreServiceDsTechModel.getTotalRows();
            TLog.error("totalRows" + totalRows);
        }
    }
    /**
     * 初始化列表和适配器
     */
    private void setRefreshLayout() {
        // Uses recyclerView and mContext, so it works only after ButterKnife.inject and the
        // getActivity assignment in onCreateView.
        adapter = new StoreServiceDsTechListAdapter(recyclerView,mContext);
        // Item taps come back to onRVItemClick on this fragment.
        adapter.setOnRVItemClickListener(StoreServiceDsTechListFragment.this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新之后获取数据
     */
    private void onRefreshResolve(List<StoreServiceDsTechModel> list) {
        // Replaces rather than appends, because a refresh re-requests from START_SIZE.
        this.list.clear();
        this.list.addAll(list);
        (( SimpleBackActivity) mContext).endRefreshOrMore(0);
        // Clearing the flag sends later responses through the load-more or first-load branch.
        isRefreshFlag = false;
        adapter.setDatas(this.list);
    }

    /**
     * 上啦加载获取数据
     */
    private void onLoadMoreResolve(List<StoreServiceDsTechModel> list) {
        (( SimpleBackActivity) mContext).endRefreshOrMore(1);
        // Appends to the adapter only; start was already advanced before the request was sent.
        adapter.addMoreDatas(list);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Bundle bundle=new Bundle();
        // Indexes list, so position must fall within the items held there, and the element must be
        // Serializable for the cast to succeed.
        bundle.putSerializable("tech_model",(Serializable)list.get(position));
        UIHelper.showSimpleBack(mContext, SimpleBackPage.STORE_SERVICE_DS_TECH, bundle);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging from offset 0 and marks the response for onRefreshResolve.
        start = START_SIZE;
        isRefreshFlag = true;
        getStoreServiceTechList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no total known yet, load more is refused and false is returned.
        if (totalRows != null && !"".equals(totalRows)) {
            // Example: totalRows "25" with 10 items in list proceeds and moves start from 0 to 10;
            // once the list size equals the total, the host's load-more indicator is ended and
            // false is returned.
            if (list.size() == Integer.parseInt(totalRows)) {
                canLoadMore = false;
                (( SimpleBackActivity) mContext).endRefreshOrMore(1);
                return false;
            } else {
                canLoadMore = true;
                start = start + length;
                getStoreServiceTechList();
                return true;
            }
        }
        return false;
    }

    public void setRecyclerViewListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // A fling that is settling asks the host activity to start loading more; idle
                    // and dragging do nothing.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ((SimpleBackActivity) mContext).startLoadingMore();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_find_information_omni, container, false);
        ButterKnife.inject(this, root);
        // mContext must be set before initView, since the adapter is built with it and every
        // SimpleBackActivity cast relies on it, so the host activity must be a SimpleBackActivity.
        mContext = getActivity();
        initView();
        initClick();
        // The first request runs with start 0 and both flags false, so its result fills list
        // through the plain branch of resolveData.
        getStoreServiceTechList();
        setRecyclerViewListener();
        return root;
    }
}
