/*
 * Shows a pull-to-refresh, load-more list of discover news, with the presenter doing the fetching
 * and this fragment acting as its view. onCreateView binds the layout, then builds the refresh
 * layout, adapter and presenter and starts the first fetch from offset 0. The presenter reports
 * back through the DiscoverNewsListView callbacks, which switch the EmptyLayout between loading,
 * error, no-data and hidden states and end the refresh or load-more animations. onResume reloads
 * when the global AppContext.isPraise flag is set.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.FindListAdapter;
import com.alvetec.ali.app.fragmentInterface.DiscoverNewsListView;
import com.alvetec.ali.app.presenter.DiscoverNewsListPresenter;
import com.alvetec.ali.app.presenter.DiscoverNewsListPresenterIml;
import com.alvetec.ali.app.widget.AutoLoadRecyclerView;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

import java.util.ArrayList;

public class DiscoverNewsFragment extends Fragment implements BGAOnRVItemClickListener, DiscoverNewsListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @InjectView(R.id.rl_testrecyclerview_refresh)
    public BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.rv_view)
    public AutoLoadRecyclerView recyclerView;

    private FindListAdapter adapter;

    /**
     * Backing list handed to the presenter together with the adapter; this fragment never reads it
     * itself.
     */
    private ArrayList findListInfos;
    DiscoverNewsListPresenter discoverNewsListPresenter;
    private View root;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_contact, container, false);
        mContext = getActivity();
        // Views must be bound before initData, since it dereferences mErrorLayout, mRefreshLayout
        // and recyclerView.
        ButterKnife.inject(this,root);
        initData();
        return root;
    }

    private void initData() {
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout retries from the first page, offset 0.
                start=0;
                // loading state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                discoverNewsListPresenter.getDiscoverNewsFromServer(start);
            }
        });
        setRefreshLayout();
    }
    private void initToData(){
        // loading state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        discoverNewsListPresenter.getDiscoverNewsFromServer(start);
    }
    @Override
    public void getMoreData(int start) {
        discoverNewsListPresenter.getDiscoverNewsFromServer(start);
    }

    @Override
    public void getDataComplite() {
        // data loaded state
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getDataFailture() {
        failtrueGetData();
    }

    @Override
    public void getNoData() {
        // no data state
        mErrorLayout.setErrorType(EmptyLayout.NODATA);
    }

    @Override
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void endLoadMore() {
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Makes the error layout visible if it was gone, then switches it to the network error state.
     */
    private  void failtrueGetData(){
        if (mErrorLayout.getVisibility() == View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mErrorLayout != null) {
            // network error state
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
    private  void setRefreshLayout(){
        mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), true));
        mRefreshLayout.setDelegate(this);
        // The presenter receives the list, the adapter and this view, and must exist before
        // initToData issues the first request.
        adapter = new FindListAdapter(recyclerView,0);
        adapter.setOnRVItemClickListener( this);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext() );
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        findListInfos = new ArrayList<>() ;
        discoverNewsListPresenter = new DiscoverNewsListPresenterIml(findListInfos, adapter,mContext,this);
        initToData();
    }
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        discoverNewsListPresenter.itemClick(position);
    }



    /**
     * Offset for full loads; every reload path here sets it to 0 and nothing advances it, since
     * other offsets arrive through getMoreData.
     */
    int start=0;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        start=0;
        // Flags the presenter that this request is a pull-to-refresh before fetching offset 0.
        discoverNewsListPresenter.setRefreshData(true);
        discoverNewsListPresenter.getDiscoverNewsFromServer(start);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's boolean is handed back to the refresh layout as its answer to whether
        // loading more goes ahead.
        return discoverNewsListPresenter.checkIsLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the global flag before reloading makes each setting of it cause one reload.
        if (AppContext.isPraise){
            AppContext.isPraise=false;
            initToData();
        }
    }
}
