/*
 * Shows a paged list of BonusActionInfo entries fetched through XHLApi.getSpecialAction. It
 * supports pull-to-refresh and load-more paging, and its error layout doubles as a retry button.
 * onCreateView binds the views; initData shows the loading state, sends the first request and
 * builds the refresh layout and adapter; initView wires the retry click. Each request sends the
 * current start offset and a page length of 10, and its answer goes to resolveData on success or
 * failtrueGetData on any failure. start, isRefreshFlag and canLoadMore are shared between the
 * refresh callbacks and resolveData. They decide whether a page replaces the list or is appended
 * to the adapter.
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

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.SpecialActionListAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.BonusActionInfo;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SpecialActionFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate  ,BGAOnRVItemClickListener {
    /**
     * 已加载的所有活动
     */
    private List<BonusActionInfo> list;
    Context mContext;
    @InjectView(R.id.rv_special_list)
    public RecyclerView recyclerView;
    private View root;
    @InjectView(R.id.bga_refresh)
    public BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Total row count read through BonusActionInfo.getTotalRows after each non-empty page; while
     * null, load-more is refused.
     */
    private String totalRows;
    /**
     * Offset of the next request: 0 for a first load, refresh or retry, raised by length for each
     * load-more.
     */
    int start = 0;
    private int length=10;
    /**
     * resolveData checks isRefreshFlag before canLoadMore, so refresh wins if both are set. A failed
     * or empty answer clears isRefreshFlag too; canLoadMore is cleared by a retry or when a
     * load-more check finds every row loaded.
     */
    private Boolean isRefreshFlag =false;
    private Boolean canLoadMore =false;
    private SpecialActionListAdapter adapter;
    /**
     * Shows the error layout in its network-error state and stops both animations. It clears the
     * refresh flag so the next answer is not treated as a refresh.
     */
    final  void failtrueGetData(){
       if(mErrorLayout.getVisibility()==View.GONE){
           mErrorLayout.setVisibility(View.VISIBLE);
       }
        if(mErrorLayout != null)
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        isRefreshFlag =false;
    }
    final void getSpecialAction() {
        RequestParams params = new RequestParams();
        params.put("start",start);
        params.put("length", length);
        // The request is asynchronous and its callback is posted back after initData has returned,
        // so the adapter built by setRefreshLayout exists when resolveData uses it.
        XHLApi.getSpecialAction(mContext, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset before parsing.
                String result = new String(bytes);
                TLog.error("getSpecialAction--" + result);
                resolveData(result);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                // Timeouts, general failures and server error messages all end in the same
                // network-error state; the message text is not shown.
                RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {

                    @Override
                    public void timeout() {
                        failtrueGetData();

                    }

                    @Override
                    public void failture() {
                        failtrueGetData();

                    }

                    @Override
                    public void errorMessage(String str) {
                        failtrueGetData();
                    }
                });
            }
        });
    }
    private void initData() {

        list = new ArrayList<>();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getSpecialAction();
        setRefreshLayout();
    }
    private void initView() {
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts over from the first page and clears canLoadMore so that the
                // answer is handled as a first load.
                start =0;
                canLoadMore =false;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getSpecialAction();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_special_action, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        initData();
        initView();
        return root;
    }

    private void onLoadMoreResolve(ArrayList<BonusActionInfo> bonusActionInfos) {

        // Appends the page to the adapter only; list keeps the rows of the last first load or
        // refresh.
        mRefreshLayout.endLoadingMore();
        adapter.addMoreDatas(bonusActionInfos);
    }

    private void onRefreshResolve(ArrayList<BonusActionInfo> bonusActionInfos) {
        // Replaces the kept rows with the new first page before handing them to the adapter.
        list.clear();
        list.addAll(bonusActionInfos);
        mRefreshLayout.endRefreshing();
        isRefreshFlag=false;
        adapter.setDatas(list);
    }
    final void resolveData(String result){
        ArrayList<BonusActionInfo> bonusActionInfos = BonusActionInfo.parse(result);
        // An empty page, including an empty load-more page, leaves list, totalRows and canLoadMore
        // unchanged.
        if (bonusActionInfos.size()<=0){
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            isRefreshFlag =false;
        }else{
            if(isRefreshFlag){
                onRefreshResolve(bonusActionInfos);
            }else if(canLoadMore){
                onLoadMoreResolve(bonusActionInfos);
            }else{
                // Neither flag is set, so this is a first load or retry: the page replaces the
                // list and the error layout is hidden.
                list.clear();
                list.addAll(bonusActionInfos);
                adapter.setDatas(list);
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
            // Updated after every non-empty page, whichever branch handled it.
            totalRows = BonusActionInfo.getTotalRows();
        }
    }

    private void setRefreshLayout() {
        // Looks the layout up again in root, although ButterKnife has already bound the same id.
        mRefreshLayout = (BGARefreshLayout) root.findViewById(R.id.bga_refresh);

        // 设置下拉刷新和上拉加载更多的风格
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), true);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);

        mRefreshLayout.setNoRefresh();
        // 设置数据源
        adapter = new SpecialActionListAdapter(recyclerView);
        // 设置item点击监听器
        adapter.setOnRVItemClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);




    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        Bundle bundle = new Bundle();
        // Position i indexes list; the entry's special sales sequence number is passed as
        // "actionId" to the BONUSACTION_DS page.
        bundle.putString("actionId",list.get(i).getSpecialSalesSequenceNbr());
        UIHelper.showSimpleBack(mContext, SimpleBackPage.BONUSACTION_DS,bundle);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh restarts at offset 0 and sets the flag that makes resolveData replace the list.
        start = 0;
        isRefreshFlag =true;
        getSpecialAction();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Paging stops before any rows arrived or once the loaded count equals the total, e.g. 25
        // rows loaded with totalRows "25".
        if (totalRows == null || list.size() == Integer.parseInt(totalRows)) {  // 已加载全部数据
            canLoadMore =false;
            mRefreshLayout.endLoadingMore();     //结束上拉动画
            return false;
        } else {
            canLoadMore =true;
            // Advances one page; e.g. after two load-mores start is 20, and the request asks for
            // 10 rows from offset 20.
            start += length;
            getSpecialAction();
            // Returning true tells the layout that loading has begun. resolveData or
            // failtrueGetData later ends the animation.
            return true;
        }
    }


}
