/*
 * Shows a list of agency entries passed in as a JSON array string under the "agency" argument.
 * Creating the view inflates the layout, binds the views and builds the adapter, then parses each
 * array element into an AgencyInfo and shows the list vertically. A paged message request is also
 * defined: start and length go out as request parameters. A failed request puts the error layout
 * into its network-error state, and a successful response body goes to resolveData as text. The
 * refresh callbacks load nothing.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.ApplyStoreAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.AgencyInfo;
import com.alvetec.ali.app.util.Handler_Json;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.RequestFailureUtil.ErrorMesCallBack;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ApplyStoreFragment extends Fragment implements
		BGARefreshLayoutDelegate {

	Context mContext;
	private View root;
	@InjectView(R.id.bga_refresh)
	public BGARefreshLayout mRefreshLayout;
	@InjectView(R.id.recycler_view)
	public RecyclerView recyclerView;

	private ApplyStoreAdapter adapter;

	@InjectView(R.id.error_layout)
	EmptyLayout mErrorLayout;

	private List list;
	private String totalRows;
	/**
	 * Paging window for getMesData: start is the offset and length the page size, so the first
	 * request asks for entries 0 to 9.
	 */
	private int start = 0;
	private int length = 10;
	private Boolean isRefreshFlag = false, canLoadMore = false;

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.activity_apply_store, container,
				false);
		mContext = getActivity();
		// Binding must come before initData, because the adapter is built from recyclerView and
		// the list is attached to it; without binding both would be null.
		ButterKnife.inject(this, root);
		AppContext.isMesShow = true;
		initData();
		return root;
	}

	private void initView() {
	}

	private void initData() {
		// The list must exist before setAdaptrData appends parsed entries to it.
		list = new ArrayList();
		setRefreshLayout();
	}

	private void getMesData() {
		RequestParams params = new RequestParams();
		params.put("start", start);
		params.put("length", length);
		XHLApi.getUserMessage(mContext, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// errorMessage only sets the error type, while failure and timeout go through
				// failtrueGetData, which also makes the error layout visible.
				RequestFailureUtil.failureResolve(mContext, responseBody,
						new ErrorMesCallBack() {
							@Override
							public void errorMessage(String message) {
								// 1: network error
								mErrorLayout
										.setErrorType(EmptyLayout.NETWORK_ERROR);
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
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				// The bytes are decoded with the platform default charset.
				String json = new String(responseBody);
				TLog.error("----getUserMessage--" + json);
				resolveData(json);
			}
		});
	}

	final void failtrueGetData() {
		// The layout is made visible first so the network-error state set below can be seen.
		if (mErrorLayout.getVisibility() == View.GONE) {
			mErrorLayout.setVisibility(View.VISIBLE);
		}
		if (mErrorLayout != null) {
			// 1: network error
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	}

	final void resolveData(String str) {

	}

	private void setAdaptrData() {
		if (getArguments() != null) {
			String agencyStr = getArguments().getString("agency");
			// A missing argument, an empty string and the literal text "null" all leave the list
			// empty.
			if (agencyStr != null && !agencyStr.equals("")
					&& !agencyStr.equals("null")) {
				try {
					JSONArray array = new JSONArray(agencyStr);
					// The adapter and layout manager are attached only for a non-empty array; for
					// example, three elements add three AgencyInfo entries and then attach.
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							AgencyInfo agencyInfo = Handler_Json
									.JsonToBean(AgencyInfo.class, array.get(i)
											.toString());
							list.add(agencyInfo);
						}
						adapter.setDatas(list);

						LinearLayoutManager lm = new LinearLayoutManager(
								recyclerView.getContext());
						lm.setOrientation(LinearLayoutManager.VERTICAL);
						recyclerView.setLayoutManager(lm);
						recyclerView.setAdapter(adapter);
					}
				} catch (JSONException e) {
					// Text that is not a JSON array is only logged, and no adapter is attached.
					TLog.error("apply_store_frag_setAdaptrData");
				}
			}
		}

	}

	private void onRefreshResolve(ArrayList data) {
	}

	private void onLoadMoreResolve(ArrayList data) {
	}

	private void setRefreshLayout() {
		adapter = new ApplyStoreAdapter(recyclerView);
		setAdaptrData();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		// Always returns false without requesting more data.
		return false;
	}

}
