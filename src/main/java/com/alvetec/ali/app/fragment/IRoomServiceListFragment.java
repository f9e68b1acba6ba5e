/*
 * Shows a room-service list in a pull-to-refresh RecyclerView and hands loading to a
 * RoomServerListPresenterIml. The presenter shares the fragment's list and adapter. onCreateView
 * inflates and binds the views, sets up the refresh layout, adapter and presenter, and requests
 * the first page from offset 0. The presenter reports back through the IRoomServiceListView
 * callbacks, which switch the EmptyLayout between loading, hidden, no-data and network-error
 * states and stop the refresh or load-more animations. The initial load, pull-to-refresh and a
 * click on the error layout all restart from offset 0.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.RoomServiceAdapter;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.fragmentInterface.IRoomServiceListView;
import com.alvetec.ali.app.presenter.RoomServerListPresenter;
import com.alvetec.ali.app.presenter.RoomServerListPresenterIml;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

import java.util.ArrayList;

public class IRoomServiceListFragment extends BaseFragment implements
		BGAOnRVItemClickListener,IRoomServiceListView,BGARefreshLayout.BGARefreshLayoutDelegate {

	private View root;
	@InjectView(R.id.error_layout)
	EmptyLayout mErrorLayout;
	@InjectView(R.id.recyclerViewRefreshLayout)
	public BGARefreshLayout mRefreshLayout;
	@InjectView(R.id.recyclerView_room_service)
	public RecyclerView recyclerView;

	private RoomServiceAdapter adapter;
	private ArrayList list;
	private Context mContext;
	RoomServerListPresenter roomServerListPresenter;
	/**
	 * Offset for the first request and for reloads, always reset to 0 here; later pages use the
	 * offset the presenter passes to getMoreData instead.
	 */
	int start =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_roomservice, container, false);
		mContext=getActivity();
		// Injection has to happen before initView, because setRefreshLayout and the error-layout
		// listener use the injected fields.
		ButterKnife.inject(this, root);

		initView();

		return root;
	}


	private void initView(){
		setRefreshLayout();
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start = 0;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// A click on the error layout shows the loading state, then requests the first
				// page again.
				roomServerListPresenter.getRoomServiceDataFromServer(start);
			}
		});
	}

	private void setRefreshLayout() {
		// 为BGARefreshLayout 设置代理
		mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(mContext,
				true));
		mRefreshLayout.setDelegate(this);

		adapter=new RoomServiceAdapter(recyclerView);
		adapter.setOnRVItemClickListener(this);
		LinearLayoutManager lm=new LinearLayoutManager(recyclerView.getContext());
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(lm);
		recyclerView.setAdapter(adapter);

		list = new ArrayList();
		// The presenter gets the same list and adapter, so it fills the list and updates the
		// adapter. It must exist before initToData, which calls it straight away.
		roomServerListPresenter=new RoomServerListPresenterIml( list,adapter,mContext,this);

		initToData();
	}

	private void initToData(){
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		roomServerListPresenter.getRoomServiceDataFromServer(start);
	}


	@Override public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		roomServerListPresenter.itemClick(position);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		start = 0;
		// The presenter is told this fetch is a refresh before the request goes out.
		roomServerListPresenter.setRefreshData(true);
		roomServerListPresenter.getRoomServiceDataFromServer(start);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// The presenter's answer is returned to the refresh layout and decides whether the
		// load-more proceeds.
		return roomServerListPresenter.checkIsLoadMore();
	}

	@Override
	public void endRefreshing() {
		mRefreshLayout.endRefreshing();
	}

	@Override
	public void endLoadMore() {
		mRefreshLayout.endLoadingMore();
	}

	@Override
	public void getDataComplite() {
		// Data arrived, so the loading or error overlay is hidden to reveal the list.
		mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
	}

	@Override
	public void getDataFailture() {
		failtrueGetData();
	}

	@Override
	public void getNoData() {
		mErrorLayout.setErrorType(EmptyLayout.NODATA);
	}

	/**
	 * Called by the presenter with the next page offset. The fragment's own start field is not
	 * updated here.
	 */
	@Override
	public void getMoreData(int start) {
		roomServerListPresenter.getRoomServiceDataFromServer(start);
	}

	private void failtrueGetData(){
		// A GONE error layout is made visible again so that the network-error state can be seen.
		if (mErrorLayout.getVisibility() == View.GONE) {
			mErrorLayout.setVisibility(View.VISIBLE);
		}
		if (mErrorLayout != null) {
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	}


}
