/*
 * Shows a checkout screen where the user picks express delivery or self-pickup, sees the delivery
 * address and freight, and submits the order. onCreateView inflates the layout, injects the views
 * and wires the click handlers. The delivery toggles set methods. Address changes from the server,
 * the local address table or the address picker all end in checkPostPage, which derives freight
 * from cityCode and moneyAll and refreshes the totals. goPayOrder builds a JSON body from methods,
 * freight and orderAddressId and posts it, and on success resolveDatas opens the payment page with
 * the returned order.
 */
package com.alvetec.ali.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.db.AddressDatabase;
import com.alvetec.ali.app.entity.AddressModel;
import com.alvetec.ali.app.entity.MyOrderBookListModel;
import com.alvetec.ali.app.entity.RoomServerOrderResult;
import com.alvetec.ali.app.util.DealPriceUtil;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceOrderFragment extends Fragment {
	
	@InjectView(R.id.recycler_view)
	RecyclerView recyclerView;
	/**
	 * Row source whose size MLinearLayoutManager multiplies by the first row's height.
	 */
	ArrayList bookList = new ArrayList();
	Context mContext;
	@InjectView(R.id.balanceIv)
	public ImageView balanceIv;
	@InjectView(R.id.balanceImageLayout)
	public View balanceImageLayout;
	@InjectView(R.id.balanceLayout)
	public View balanceLayout;
	@InjectView(R.id.selfIv)
	public ImageView selfIv;
	@InjectView(R.id.selfImageLayout)
	public View selfImageLayout;
	@InjectView(R.id.selfLayout)
	public View selfLayout;
	@InjectView(R.id.submitBtn)
	public Button submitBtn;
	@InjectView(R.id.OrderMoneyTv)
	public TextView orderMoneyTv;
	@InjectView(R.id.AllMoneyTv)
	public TextView allMoneyTv;
	@InjectView(R.id.chooseAddressTv)
	public TextView chooseAddressTv;
	@InjectView(R.id.noAddressTv)
	public TextView noAddressTv;
	@InjectView(R.id.yesAddressTv)
	public View yesAddressTv;
	@InjectView(R.id.addressNameTv)
	public TextView addressNameTv;
	@InjectView(R.id.addressPhoneTv)
	public TextView addressPhoneTv;
	@InjectView(R.id.addressInfoTv)
	public TextView addressInfoTv;
	@InjectView(R.id.shipTv)
	public TextView shipTv;
	/**
	 * Product subtotal; every total that is shown or sent adds freight to this value.
	 */
	private double moneyAll = 0;
	/**
	 * Delivery mode sent as transportMethod: "EXPRESS" for delivery, "ABHOLUNG" for self-pickup.
	 * It starts as express, matching balanceIv being disabled in initClick.
	 */
	String methods = "EXPRESS";
	private View root;
	private List list;
	private AddressDatabase database;
	/**
	 * Id of the chosen address, sent as address only for express orders.
	 */
	private String orderAddressId;
	@InjectView(R.id.error_layout)
	EmptyLayout mErrorLayout;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.activity_settle_order, container,
				false);
		mContext = getActivity();
		
		// Injection must run before initClick, which sets listeners on the injected views.
		ButterKnife.inject(this, root);
		initData();
		initClick();
		return root;
	}

	private void initData() {
	}

	/**
	 * Postage, set by checkPostPage to 0 or 0.01, or to 0 by showSelfLayout.
	 */
	private double freight = 0;
	/**
	 * City of the selected address, which checkPostPage compares with "610100".
	 */
	private String cityCode;
	private MyOrderBookListModel model;


	private void initClick() {
		// The icon of the selected mode is disabled, and express is the starting mode.
		balanceIv.setEnabled(false);

		// 快递配送
		balanceImageLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBalanceLayout();
				balanceIv.setEnabled(false);
				selfIv.setEnabled(true);
			}
		});
		// 上门自取
		selfImageLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelfLayout();
				balanceIv.setEnabled(true);
				selfIv.setEnabled(false);
			}
		});
		// 提交
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Express needs an address: if the no-address hint is still visible, the user gets
				// a toast and nothing is sent. Self-pickup submits directly. Any other value of
				// methods does nothing.
				if (methods.equals("EXPRESS")) {
					if (noAddressTv.getVisibility() == View.VISIBLE) {
						Toast.makeText(mContext, mContext.getResources().getString(R.string.please_add_address),
								Toast.LENGTH_SHORT).show();
					} else {
						goPayOrder();
					}
				} else if (methods.equals("ABHOLUNG")) {
					goPayOrder();
				}
			}

		});
		// 选择地址
		chooseAddressTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("chooseAddress", true);
				// Request code 3 is matched in onActivityResult to take back the chosen address.
				UIHelper.showSimpleBackForResult(mContext,
						getActivity(), 3, SimpleBackPage.ADDRESS, bundle);
			}
		});

		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the error layout shows loading and repeats the address request.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendOrderAddress();
			}
		});
	}

	/** 发送获取地址请求 */
	final void sendOrderAddress() {
		XHLApi.getOrderAddress(mContext, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				RequestFailureUtil.failureResolve(mContext, responseBody,
						new RequestFailureUtil.ErrorMesCallBack() {
							// A server error message is ignored here; timeouts and other failures
							// switch the error layout to the network-error state.
							@Override
							public void errorMessage(String messageString) {

							}

							@Override
							public void timeout() {
								failtrueGetData();
							}

							@Override
							public void failture() {
								failtrueGetData();
							}
						});
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String res = new String(responseBody);
				// A successful reply hides the error layout before the address is parsed.
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				resolveData(res);
			}
		});
	}
	/** 请求获取数据失败，显示界面样式 */
	final void failtrueGetData() {
		if (mErrorLayout.getVisibility() == View.GONE) {
			mErrorLayout.setVisibility(View.VISIBLE);
		}
		if (mErrorLayout != null) {
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	}

	/** 获取地址并解析 */
	final void resolveData(String res) {
		// The list must be non-null. Only the first entry with isDefault "Y" is shown, and it
		// becomes the order's address and freight city. If none is marked, the address block
		// becomes visible but keeps its previous text.
		list = AddressModel.parse(res);
		if (list.size() > 0) {
			noAddressTv.setVisibility(View.GONE);
			yesAddressTv.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				if ("Y"
						.equals(((AddressModel) list.get(i)).getIsDefault())) {
					addressNameTv
							.setText(((AddressModel) list.get(i))
									.getRecieverName());
					addressPhoneTv
							.setText(((AddressModel) list.get(i))
									.getRecieverPhone());
					addressInfoTv
							.setText(((AddressModel) list.get(i))
									.getAddrDetail());
					orderAddressId = ((AddressModel) list.get(i)).getSequenceNBR();
					cityCode = ((AddressModel) list.get(i)).getCity();
					// Freight is recomputed as soon as the default address has set cityCode.
					checkPostPage();
					break;
				}
			}
		} else {
			noAddressTv.setVisibility(View.VISIBLE);
			yesAddressTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Switching to express reruns checkPostPage so freight again depends on the address. If no
	 * address is shown, freight keeps its current value, for example 0 after self-pickup.
	 */
	final void showBalanceLayout() {
		balanceIv.setImageResource(R.drawable.pickup_selected);
		selfIv.setImageResource(R.drawable.pickup_normal);
		selfLayout.setVisibility(View.GONE);
		methods = "EXPRESS";
		checkPostPage();
		balanceLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Self-pickup sets freight to 0 directly instead of going through checkPostPage, so the total
	 * becomes the rounded subtotal alone.
	 */
	final void showSelfLayout() {
		balanceIv.setImageResource(R.drawable.pickup_normal);
		selfIv.setImageResource(R.drawable.pickup_selected);
		methods = "ABHOLUNG";
		freight = 0;
		shipTv.setText("￥" + freight);
		allMoneyTv.setText("￥"
				+ DealPriceUtil.round(moneyAll + freight));
		balanceLayout.setVisibility(View.GONE);
		selfLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Sizes the list to show all rows at once. Width comes from the parent's spec, and height is
	 * the first row's measured height times bookList.size(), so 3 rows of 80 px give 240 px. Every
	 * row is taken to be as tall as the first.
	 */
	static class MLinearLayoutManager extends LinearLayoutManager {

		final BalanceOrderFragment owner;

		public MLinearLayoutManager(BalanceOrderFragment balanceOrderFragment,Context context) {
			super(context);
			owner = balanceOrderFragment;
		}

		@Override
		public void onMeasure(RecyclerView.Recycler recycler,
				RecyclerView.State state, int widthSpec, int heightSpec) {
			View view = recycler.getViewForPosition(0);
			if (view != null) {
				// Measuring the first row with no space already used gives the per-row height used
				// below.
				measureChild(view, 0, 0);
				int measuredWidth = View.MeasureSpec.getSize(widthSpec);
				int measuredHeight = view.getMeasuredHeight()
						* owner.bookList.size();
				setMeasuredDimension(measuredWidth, measuredHeight);
			}
		}

	}

	/**
	 * Used when the address picker returns without an id. The table is created before it is
	 * queried, and a null or empty result shows the no-address hint.
	 */
	private void getAddressFromDatabase() {
		database = new AddressDatabase(mContext);
		database.createTable();
		if (database.query() != null && database.query().size()>0) {
			noAddressTv.setVisibility(View.GONE);
			yesAddressTv.setVisibility(View.VISIBLE);
			getDataFromDatabase();
		}else{
			noAddressTv.setVisibility(View.VISIBLE);
			yesAddressTv.setVisibility(View.GONE);
		}
	}
	private void getDataFromDatabase() {
		// Takes the first row of queryFirst; the caller checks that the table has rows before
		// calling.
		AddressModel model = (AddressModel) database.queryFirst().get(0);
		cityCode = model.getCity();
		addressNameTv.setText(model.getRecieverName());
		addressPhoneTv.setText(model.getRecieverPhone());
		addressInfoTv.setText(model.getAddrDetail());
		orderAddressId = model.getSequenceNBR();
		checkPostPage();
	}

	/** 城市编码为 610100 且金额超过 58 元时免运费 */
	private void checkPostPage() {
		if (noAddressTv.getVisibility() == View.GONE)
			if ("610100".equals(cityCode)) {
				if (moneyAll > 58.0) {
					freight = 0;
				} else {
					freight = 0.01;
				}

			} else {
				freight = 0.01;
			}
		shipTv.setText("￥" + freight);
		allMoneyTv.setText("￥"
				+ DealPriceUtil.round(moneyAll + freight));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private String amount;
	/**
	 * The body always carries products, productAmount, amount and transportMethod, and adds
	 * postage and address only for express. amount is the rounded subtotal for self-pickup and the
	 * rounded subtotal plus freight for express. It is kept in the field so that resolveDatas can
	 * pass it on.
	 */
	final void goPayOrder() {
		JSONObject contentJson = new JSONObject();
		JSONObject productsJson = new JSONObject();
		for (int i = 0; i < bookList.size(); i++) {
		}
		try {
			contentJson.put("products", productsJson);
			contentJson.put("productAmount", DealPriceUtil.round(moneyAll));
			amount = DealPriceUtil.round(moneyAll);
			if (methods.equals("EXPRESS")) {
				contentJson.put("postage", freight);
				amount = DealPriceUtil.round(moneyAll + freight);
				contentJson.put("address", orderAddressId);
			}
			contentJson.put("amount",
					DealPriceUtil.round(Double.valueOf(amount)));
			contentJson.put("transportMethod", methods);
		} catch (JSONException e) {
			// A JSON error is only logged, and the request is still sent with whatever fields were
			// put.
			TLog.error("goPayOrder_sendRequest");
		}
		XHLApi.goPayOrder(mContext, contentJson.toString(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						final String res = new String(responseBody);
						// The loading dialog reports success first. The payment page opens and
						// AppContext.payBookResult is set only inside its success callback.
						SubmitLodingUtils
								.loadingSuccess(new SubmitLodingUtils.SuccessListener() {
									@Override
									public void success() {
										resolveDatas(res);
										AppContext.payBookResult = true;
									}
								});
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						RequestFailureUtil.failureResolve(mContext,
								responseBody,
								new RequestFailureUtil.ErrorMesCallBack() {
									@Override
									public void errorMessage(String messageString) {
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
					public void onStart() {
						// onStart shows the submitting dialog that the success and failure
						// callbacks then report to.
						SubmitLodingUtils.creatSubmitLoading(mContext,
								getResources().getString(R.string.submitting_order));
					}

				});
	}

	final void resolveDatas(String res) {
		// A reply that parses to null opens nothing. Otherwise the payment page gets the order
		// number, the address, the rounded subtotal, the amount and freight as strings, and the
		// mode. It also gets the reply parsed again as RoomServerOrderResult, with its amount
		// overwritten by the one computed in goPayOrder.
		model = MyOrderBookListModel.parseModel(res);
		if (model != null) {
			Bundle bundle = new Bundle();
			bundle.putString("address", model.getAddress());
			bundle.putString("orderSn", model.getOrderSn());
			bundle.putString("allmoney", "" + DealPriceUtil.round(moneyAll));
			bundle.putString("amount", amount);
			bundle.putString("freight", "" + freight);
			bundle.putString("transportMethod", methods);
			RoomServerOrderResult order = RoomServerOrderResult.parse(res);
			order.setAmount(amount);
			bundle.putSerializable("room_service_order_info", order);
			UIHelper.showSimpleBack(mContext, SimpleBackPage.PAY_ORDER,
					bundle);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 with RESULT_OK is handled. An addressId extra loads that address
		// from the local table; otherwise a fromFlag extra reloads the first stored address.
		switch (requestCode) {
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				if (data.getStringExtra("addressId") != null) {
					orderAddressId = data.getStringExtra("addressId");
					changeAddressShow(orderAddressId);
				} else if (data.getStringExtra("fromFlag") != null) {
					getAddressFromDatabase();
				}
			}
			break;
		}
	}

	/**
	 * Opens the table on first use, then loads the row whose sequenceNBR matches, escaped as a SQL
	 * string literal. It shows that address and recomputes freight for its city. The query must
	 * return at least one row.
	 */
	private void changeAddressShow(String sequenceNBR) {
		if (database == null) {
			database = new AddressDatabase(mContext);
			database.createTable();
		}
		AddressModel model = (AddressModel) database.query(
				" where sequenceNBR= " + DatabaseUtils.sqlEscapeString(sequenceNBR)).get(0);
		addressNameTv.setText(model.getRecieverName());
		addressPhoneTv.setText(model.getRecieverPhone());
		addressInfoTv.setText(model.getAddrDetail());
		orderAddressId = model.getSequenceNBR();
		noAddressTv.setVisibility(View.GONE);
		yesAddressTv.setVisibility(View.VISIBLE);
		cityCode = model.getCity();
		checkPostPage();
	}

}
