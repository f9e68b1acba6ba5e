/*
 * Shows the user's messages in a paged list. Pages of `length` rows, starting at offset `start`,
 * are fetched directly with XHLApi.getUserMessage. Each response body is parsed by
 * MessageModel.parse and routed by two flags: isRefreshFlag replaces the list, canLoadMore appends
 * to the adapter, and with neither flag set the list is replaced and the overlay hidden. totalRows
 * from the last nonempty page limits load-more. Every kind of failure stops both animations and
 * shows the network-error layout.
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
import com.alvetec.ali.app.adapter.MessageAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.MessageModel;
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

public class MsgCenterFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

	@InjectView(R.id.bga_refresh)
	public BGARefreshLayout mRefreshLayout;
	@InjectView(R.id.recycler_view)
	public RecyclerView recyclerView;
	@InjectView(R.id.error_layout)
	EmptyLayout mErrorLayout;
	Context mContext;

	private MessageAdapter adapter;

	private View root;
	private List list;

	int start = 0;
	private int length = 10;
	private String totalRows;
	private Boolean isRefreshFlag = false;
	private Boolean canLoadMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_msg, container, false);
		mContext = getActivity();
		ButterKnife.inject(this, root);

		// Records in the shared AppContext that the message view is showing.
		AppContext.isMesShow = true;

		// The request is asynchronous, so its response is handled after setRefreshLayout has
		// created the adapter.
		initData();
		initView();
		return root;
	}

	private void initData() {
		list =new ArrayList();
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		getMesData();
		setRefreshLayout();
	}

	private void initView() {
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start = 0;
				// Clearing canLoadMore makes the retried response replace the list instead of
				// appending to it.
				canLoadMore = false;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				getMesData();
			}
		});
	}

	private void setRefreshLayout() {
		// Looks the refresh layout up again in root by the same id that injection already bound.
		mRefreshLayout = (BGARefreshLayout) root.findViewById(R.id.bga_refresh);
		mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(),
				true));
		mRefreshLayout.setDelegate(this);
		mRefreshLayout.setNoRefresh();

		adapter = new MessageAdapter(recyclerView);
		LinearLayoutManager lm = new LinearLayoutManager(recyclerView.getContext());
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(lm);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		start = 0;
		isRefreshFlag = true;
		getMesData();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Stops when no page has supplied a total yet, or when the list holds the total. For
		// example, with totalRows "25" and 10 rows, start becomes 10 and the next page is
		// requested. A non-numeric total makes parseInt throw.
		if (totalRows == null || list.size() == Integer.parseInt(totalRows)) {
			canLoadMore = false;
			mRefreshLayout.endLoadingMore();
			return false;
		} else {
			canLoadMore = true;
			// The offset advances by one page before the request is sent, for example 0 to 10 to
			// 20.
			start += length;
			getMesData();
			return true;
		}
	}

	// 获取用户消息数据
	final void getMesData(){
		RequestParams rp = new RequestParams();
		// The server receives the offset and the page size as request parameters.
		rp.put("start", start);
		rp.put("length", length);
		XHLApi.getUserMessage(mContext, rp, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				// The body bytes are decoded with the platform default charset before parsing.
				String res = new String(body);
				TLog.error("----getUserMessage--"+res);
				resolveData(res);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] body, Throwable error) {
				// RequestFailureUtil sorts the failure into timeout, generic failure or server
				// message, and every branch ends in the same error display.
				RequestFailureUtil.failureResolve(mContext, body,
						new RequestFailureUtil.ErrorMesCallBack() {

							@Override
							public void timeout() {
								failtrueGetData();
							}

							@Override
							public void failture() {
								failtrueGetData();
							}

							@Override
							public void errorMessage(String msg) {
								// The server message is ignored here.
								failtrueGetData();
							}
						});
			}

		});
	}

	/**
	 * Stops both animations and clears isRefreshFlag so that the next success is not treated as a
	 * refresh. canLoadMore is left as it is.
	 */
	final void failtrueGetData(){
		if (mErrorLayout.getVisibility() == View.GONE) {
			mErrorLayout.setVisibility(View.VISIBLE);
		}
		if (mErrorLayout != null) {
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
		mRefreshLayout.endRefreshing();
		mRefreshLayout.endLoadingMore();
		isRefreshFlag = false;
	}

	final void  resolveData(String body){
		final ArrayList mesList = MessageModel.parse(body);
		// An empty page keeps the list, totalRows and canLoadMore unchanged and covers the list
		// with the no-data layout.
		if (mesList.size() <= 0) {
			mErrorLayout.setErrorType(EmptyLayout.NODATA);
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
			isRefreshFlag = false;
		} else {
			// A refresh takes precedence over load-more. canLoadMore stays true after a load-more
			// until the error-layout click clears it.
			if (isRefreshFlag) {
				onRefreshResolve(mesList);
			} else if (canLoadMore) {
				onLoadMoreResolve(mesList);
			} else {
				list.clear();
				list.addAll(mesList);
				adapter.setDatas(list);
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}
			// The total is read from MessageModel after each nonempty parse and used by the next
			// load-more check.
			totalRows = MessageModel.getTotalRows();
		}
	}

	/**
	 * Replaces the list with the new page, stops the refresh animation, clears the flag and hands
	 * the list to the adapter.
	 */
	private void onRefreshResolve(ArrayList mesList) {
		list.clear();
		list.addAll(mesList);
		mRefreshLayout.endRefreshing();
		isRefreshFlag= false;
		adapter.setDatas(list);
	}

	/**
	 * Appends the page to the adapter after ending the load-more animation.
	 */
	private void onLoadMoreResolve(ArrayList mesList) {
		mRefreshLayout.endLoadingMore();
		adapter.addMoreDatas(mesList);
	}
}
