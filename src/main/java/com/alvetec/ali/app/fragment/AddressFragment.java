/*
 * Shows the user's saved addresses in a list. They are read from a local AddressDatabase when it
 * has rows, and otherwise fetched from the server and then stored locally. Delete and set-default
 * actions call the server first; only on success do they update the database and then the list
 * view, in that order. The list field is the in-memory copy that adapter positions index into. Any
 * result coming back from the add or edit screen clears it and reloads it from the database.
 * Fragment arguments decide what tapping an address does, and a notice line above the list is
 * fetched by city code.
 */
package com.alvetec.ali.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.AddressManageAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.db.AddressDatabase;
import com.alvetec.ali.app.entity.AddressChooseNoticeInfo;
import com.alvetec.ali.app.entity.AddressModel;
import com.alvetec.ali.app.entity.RoomServerDsInfo;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only item clicks and child clicks do real work here; the refresh and long-click callbacks just
 * return fixed answers or test a view id.
 */
public class AddressFragment extends Fragment implements
		BGAOnItemChildClickListener, BGAOnItemChildLongClickListener,
		BGAOnRVItemClickListener, BGAOnRVItemLongClickListener,
		BGARefreshLayout.BGARefreshLayoutDelegate {

	private View root;
	private RecyclerView mDataRv;
	private AddressManageAdapter mAdapter;
	private BGARefreshLayout mRefreshLayout;
	private Button addbtn;
	/**
	 * Raw list of AddressModel objects; every position passed in by the adapter callbacks is used
	 * as an index into it.
	 */
	private List list;
	private AddressDatabase database;
	private SharedPreferences sharedPreferences;

	/**
	 * Set to the hosting activity in onCreateView and used for all requests, resources and
	 * dialogs.
	 */
	Context mContext;
	private String totalRows;
	private Boolean canLoadMore = false;

	@InjectView(R.id.error_layout)
	public EmptyLayout mErrorLayout;

	@InjectView(R.id.address_notice_tv)
	public TextView address_notice_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.address_fragment, container, false);
		mContext = getActivity();
		// Must run before initData, because checkFromSrc and initListener use the injected
		// mErrorLayout and address_notice_tv, which are null until this call.
		ButterKnife.inject(this, root);
		// Created before initData, since both the database path and the network path append to it
		// rather than replace it.
		list = new ArrayList<>();
		sharedPreferences = AppConfig.getSharedPreferences(mContext);
		initData();
		return root;
	}

	public void initData() {
		// Runs first so the notice visibility is set before any data arrives.
		checkFromSrc();
		mDataRv = (RecyclerView) root.findViewById(R.id.address_data_rv);
		addbtn = (Button) root.findViewById(R.id.addbtn);
		mDataRv.setLayoutManager(new LinearLayoutManager(mDataRv.getContext()));
		mAdapter = new AddressManageAdapter(mDataRv);
		initListener();
		database = new AddressDatabase(mContext);
		database.createTable();
		// A non-empty table means local data is used and the server is not asked; an empty or null
		// result falls back to the network request.
		if (null != database.query() && database.query().size() > 0) {
			getDataFromDatabase();
		} else {
			sendOrderAddress();
		}
		getAddressChooseNoticeText();
	}

	private void initListener() {
		mAdapter.setOnRVItemClickListener(this);
		mAdapter.setOnRVItemLongClickListener(this);
		mAdapter.setOnItemChildClickListener(this);
		mAdapter.setOnItemChildLongClickListener(this);
		mDataRv.setAdapter(mAdapter);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendOrderAddress();
			}
		});
		addbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 2 is shared with the edit screen, and onActivityResult ignores both
				// the code and the result, so any return reloads from the database.
				UIHelper.showSimpleBackForResult(mContext, getActivity(), 2,
						SimpleBackPage.ADDADDRESS);
			}
		});
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		return true;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
	}

	@Override
	public boolean onRVItemLongClick(ViewGroup parent, View itemView,
			int position) {
		return true;
	}

	@Override
	public boolean onItemChildLongClick(ViewGroup parent, View itemView,
			int position) {
		// A long press on the delete child is consumed; every other child reports it was not
		// handled.
		if (itemView.getId() == R.id.tv_item_address_manage_delete) {
			return true;
		}
		return false;
	}

	/**
	 * With arguments flagged "roomService" the tapped address is passed on to the next screen;
	 * with "chooseAddress" its id goes back to the caller as "addressId". Other arguments do
	 * nothing, and no arguments opens the edit screen.
	 */
	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		if (null != getArguments()) {
			Bundle args = getArguments();
			if (null != args.getString("fromFlag")
					&& args.getString("fromFlag").equals("roomService")) {
				RoomServerDsInfo room_service_ds_info = (RoomServerDsInfo) getArguments()
						.getSerializable("room_service_ds_info");
				room_service_ds_info.setAddressModel((AddressModel) list
						.get(position));

				Bundle bundle = new Bundle();
				bundle.putSerializable("addressBundle", room_service_ds_info);
				UIHelper.showSimpleBack(mContext,
						SimpleBackPage.SERVERPEOPLELIST, bundle);
			} else if (args.getBoolean("chooseAddress")) {
				Intent intent = new Intent();
				// The chosen address is identified to the caller only by its sequenceNBR.
				intent.putExtra("addressId", ((AddressModel) list.get(position)).getSequenceNBR());
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		} else {
			changeAddress(position);
		}
	}

	private void changeAddress(int position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("addressChange", (Serializable) list
				.get(position));
		// Uses the same request code 2 as adding, so returning from edit also triggers the reload
		// in onActivityResult.
		UIHelper.showSimpleBackForResult(mContext, getActivity(), 2,
				SimpleBackPage.UPDATEADDRESS, bundle);
	}

	@Override
	public void onItemChildClick(ViewGroup parent, View itemView,
			final int position) {
		// Dispatches on the tapped child's id: the delete button, the check box, which sets the
		// default, or the edit button.
		if (itemView.getId() == R.id.tv_item_address_manage_delete) {

			deleteData(position);
		} else if (itemView.getId() == R.id.address_manage_check_cb) {
			setDefaultAddress(position);
		} else if (itemView.getId() == R.id.btn_item_address_manage_edit) {
			changeAddress(position);
		}
	}

	private void deleteData(final int position) {
		// The server is asked first; the local row and the list item are removed only from
		// onSuccess, so a failed request leaves both unchanged.
		XHLApi.deleteAddress(mContext, ((AddressModel) list.get(position))
				.getSequenceNBR(), new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// 显示加载动画
				SubmitLodingUtils.creatSubmitLoading(mContext, mContext
						.getResources().getString(R.string.mask_text));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Each of the three failure kinds closes the loading dialog opened in onStart, as
				// either a timeout or a failure.
				RequestFailureUtil.failureResolve(mContext, responseBody,
						new RequestFailureUtil.ErrorMesCallBack() {

							@Override
							public void errorMessage(String mes) {
								SubmitLodingUtils.loadingFailure();
							}

							@Override
							public void timeout() {
								SubmitLodingUtils.loadingTimeout();
							}

							@Override
							public void failture() {
								SubmitLodingUtils.loadingFailure();
							}
						});
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				new String(responseBody);
				deleteFromDatabase(position);
			}
		});
	}

	/**
	 * The parsed addresses are appended to list and every entry is then inserted into the
	 * database; for example, 3 parsed addresses into an empty list give 3 inserts. An empty parse
	 * shows the no-data state and touches neither list nor database.
	 */
	final void analyticData(String responseString) {
		ArrayList<AddressModel> parseListViewToProjectItem = AddressModel
				.parse(responseString);
		if (parseListViewToProjectItem.size() <= 0) {
			mErrorLayout.setErrorType(EmptyLayout.NODATA);
		} else {
			list.addAll(parseListViewToProjectItem);
			mAdapter.setDatas(list);
			saveToDatabase();
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		}
	}

	private void onLoadMoreResolve(ArrayList<AddressModel> parseListViewToProjectItem) {
	}

	// 将数据存入数据库
	private void saveToDatabase() {
		// One insert call for each entry currently in list, including entries that were already
		// there before this load.
		for (int i = 0; i < list.size(); i++) {
			AddressModel addressMoudle = (AddressModel) list.get(i);
			database.insert(addressMoudle);
		}
	}

	// 从数据库中获取数据
	private void getDataFromDatabase() {
		// Appends rather than replaces, so callers must clear list first; onActivityResult does,
		// and on first creation the list is new and empty.
		List<AddressModel> query = database.queryFirst();
		list.addAll(query);
		mAdapter.setDatas(list);
		// Only hides the error layout if it is currently visible, for instance after a network
		// attempt left it showing.
		if (mErrorLayout.getVisibility() == View.VISIBLE)
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared first because getDataFromDatabase appends; without this, every return from add
		// or edit would duplicate all rows.
		list.clear();
		getDataFromDatabase();
	}

	// 删除数据
	final void deleteFromDatabase(final int position) {
		// The row is deleted by sequenceNBR immediately, but the list and view change only once
		// the loading dialog reports success.
		database.delete(((AddressModel) list.get(position)).getSequenceNBR());
		SubmitLodingUtils
				.loadingSuccess(new SubmitLodingUtils.SuccessListener() {

					@Override
					public void success() {
						changeShow(position);
					}
				});
	}

	// 删除数据改变显示
	final void changeShow(int position) {
		// Closes any open swipe item before removing the row at position.
		mAdapter.closeOpenedSwipeItemLayoutWithAnim();
		mAdapter.removeItem(position);
		// When nothing remains in list, the no-data state is shown instead of an empty list.
		if (list.size() == 0) {
			mErrorLayout.setErrorType(EmptyLayout.NODATA);
		}
	}

	private void sendOrderAddress() {
		// Error type 2 is set before the request starts; a failure shows type 1, whose tap asks again.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		// On success the body goes to analyticData; every failure kind shows the network error
		// state, whose tap, set in initListener, sends this request again.
		XHLApi.getOrderAddress(getActivity(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable e) {
						RequestFailureUtil.failureResolve(mContext,
								responseBody, new RequestFailureUtil.ErrorMesCallBack() {

									@Override
									public void timeout() {
										mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
									}

									@Override
									public void failture() {
										mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
									}

									@Override
									public void errorMessage(String mes) {
										mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
									}
								});
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String responseString = new String(responseBody);
						analyticData(responseString);
						TLog.error("Address" + responseString);
					}
				});
	}

	// 设置默认地址
	private void setDefaultAddress(final int position) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The key and value are constants, so the catch only logs.
			jsonObject.put("isDefault", "Y");
		} catch (JSONException e) {
			TLog.error("addFragment");
		}
		// Sends the tapped item's sequenceNBR with the body {"isDefault":"Y"}; local state changes
		// only in onSuccess.
		XHLApi.updataAddressInfo(mContext, ((AddressModel) list.get(position))
				.getSequenceNBR(), jsonObject.toString(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						// 显示加载动画
						SubmitLodingUtils.creatSubmitLoading(mContext,
								mContext.getResources().getString(
										R.string.mask_text));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						RequestFailureUtil.failureResolve(mContext,
								responseBody, new RequestFailureUtil.ErrorMesCallBack() {

									@Override
									public void errorMessage(String mes) {
										SubmitLodingUtils.loadingFailure();
									}

									@Override
									public void timeout() {
										SubmitLodingUtils.loadingTimeout();
									}

									@Override
									public void failture() {
										SubmitLodingUtils.loadingFailure();
									}
								});
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseString = new String(responseBody);
						changDataFromDatabase(position);
					}
				});
	}

	// 改变默认地址
	final void changDataFromDatabase(final int position) {

		// Treats the entry at index 0 of list as the current default and saves it as "N" before
		// the tapped one is saved as "Y". For example, tapping position 3 clears the flag on item
		// 0 and sets it on item 3. Tapping position 0 writes the same row twice, and the later "Y"
		// is what stays. Each lookup takes the first row returned for that sequenceNBR.
		List<AddressModel> query1 = database
				.query(" where sequenceNBR= "
						+ ((AddressModel) list.get(0)).getSequenceNBR());
		AddressModel addressModel = (AddressModel) query1.get(0);
		addressModel.setIsDefault("N");
		database.save(addressModel);
		List<AddressModel> query = database.query(" where sequenceNBR= "
				+ ((AddressModel) list.get(position)).getSequenceNBR());
		AddressModel addressModel1 = (AddressModel) query.get(0);
		addressModel1.setIsDefault("Y");
		database.save(addressModel1);
		SubmitLodingUtils
				.loadingSuccess(new SubmitLodingUtils.SuccessListener() {

					@Override
					public void success() {
						changeDefaultShow(position);
					}
				});
	}

	// 改变默认地址显示
	final void changeDefaultShow(int position) {

		// Mirrors the database change on the in-memory models: the tapped item becomes "Y" and the
		// item at index 0 becomes "N".
		AddressModel itemModel = (AddressModel) list.get(position);

		itemModel.setIsDefault("Y");

		AddressModel itemModel1 = (AddressModel) list.get(0);

		itemModel1.setIsDefault("N");
		list.set(position, itemModel);

		mAdapter.closeOpenedSwipeItemLayoutWithAnim();
		// Moves the new default to row 0 of the adapter, matching the index 0 that
		// changDataFromDatabase reads as the current default, then scrolls to the top.
		mAdapter.moveItem(position, 0);
		mAdapter.notifyDataSetChanged();
		this.mDataRv.smoothScrollToPosition(0);
	}

	/**
	 * 地址选择提示文字
	 */
	private void getAddressChooseNoticeText() {
		// The located city code is used unless a chosen city code has been stored, in which case
		// the chosen one wins.
		String addressCode = AppConfig.getSharedPreferences(mContext)
				.getString("locationCityCode", "");
		if (!sharedPreferences.getString("chooseCityCode", "").equals("")) {
			addressCode = sharedPreferences.getString("chooseCityCode", "");
		}
		// 城市编码不足四位时不请求
		String type = addressCode.length() < 4 ? "" : addressCode.substring(0, 4) + "00";
		if (!type.equals("")) {
			RequestParams params = new RequestParams();
			params.put("fields", "");
			params.put("agencycode", "SUPER_ADMIN");
			XHLApi.addressChooseNoticeText(mContext, type, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							AddressChooseNoticeInfo parse = AddressChooseNoticeInfo
									.parse(new String(responseBody));
							// The server text is used only when the parse is not null and the
							// value is neither empty nor the literal string "null"; otherwise the
							// built-in address_notice_det text is shown, as it is on failure.
							if (null != parse
									&& !parse.getDictDataValue().equals("")
									&& !parse.getDictDataValue().equals("null")) {
								address_notice_tv
										.setText(parse.getDictDataValue());
							} else {
								address_notice_tv.setText(mContext
										.getResources()
										.getString(R.string.address_notice_det));
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							address_notice_tv
									.setText(mContext
											.getResources()
											.getString(
													R.string.address_notice_det));
						}
					});
		}
	}

	// 判断是客房订餐进入还是地址管理进入
	private void checkFromSrc() {
		// Without arguments, or with any other fromFlag, the notice keeps the visibility set in
		// the layout; only "roomService" shows it.
		if (null != getArguments()) {
			Bundle bundleInfo = getArguments();
			if (null != bundleInfo.getString("fromFlag")
					&& bundleInfo.getString("fromFlag").equals("roomService")) {
				address_notice_tv.setVisibility(View.VISIBLE);
			}
		}
	}
}
