/*
 * Shows a four-row form (contact name, phone, region, detail address) for adding a delivery
 * address, or for editing one when the fragment arguments carry an AddressModel. The rows live in
 * a static list. The adapter displays that list, the save button validates it and sendDataParams
 * turns it into JSON. Picking a region in the picker window stores province, city and area codes
 * in fields that the request uses. A successful add or update response is parsed and saved into
 * the local address database, and the host activity then finishes with RESULT_OK.
 */
package com.alvetec.ali.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.ReceiceInfoAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.db.AddressDatabase;
import com.alvetec.ali.app.entity.AddressModel;
import com.alvetec.ali.app.entity.LocationInfo;
import com.alvetec.ali.app.entity.ReceiveInfoShow;
import com.alvetec.ali.app.util.OptionsWindowHelper;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TDevice;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.widget.pickerview.CharacterPickerWindow;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 类<code>AddressAddFragment</code>描述：收货地址添加
 */
public class AddressAddFragment extends BaseFragment {
	/**
	 * Row models in a fixed order: index 0 is the name, 1 the phone, 2 the region and 3 the detail
	 * address. The list is static, so changeList can replace it from outside, and every later read
	 * uses the replacement.
	 */
	private static ArrayList receiveInfoShows;
	@InjectView(R.id.rvAddress_selectAddress)
	public RecyclerView addRv;
	private View root;
	Context mContext;
	/**
	 * These codes are sent as province, city and region. They are filled from the edited model or
	 * by showAddress, and are null in the request otherwise.
	 */
	private String provinceCode;
	private String cityCode;
	private String regionCode;
	private ToastUtils toastUtils;
	private AddressModel addressModel;
	/**
	 * The request body, rebuilt by sendDataParams before each add or update call.
	 */
	private JSONObject param;
	private CharacterPickerWindow window;
	private ReceiceInfoAdapter receiceInfoAdapter;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		root = layoutInflater.inflate(
				R.layout.fragment_add_receive_address, viewGroup, false);
		ButterKnife.inject(this, root);
		mContext = getActivity();
		toastUtils = new ToastUtils(mContext);
		// Must run after ButterKnife.inject and after mContext is set, because it uses addRv and
		// the context's resources.
		initToData();
		return root;
	}

	private void initToData() {
		// A fresh list is made each time, so isChangeAddress adds exactly four rows rather than
		// appending to rows from an earlier view.
		receiveInfoShows = new ArrayList();
		isChangeAddress();
		receiceInfoAdapter = new ReceiceInfoAdapter(getActivity(),
				receiveInfoShows);
		addRv.setLayoutManager(new LinearLayoutManager(addRv.getContext()));
		addRv.setAdapter(receiceInfoAdapter);
		ItemOnClick();
		root.findViewById(R.id.address_save_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData();
			}
		});
	}

	private void ItemOnClick() {
		receiceInfoAdapter
				.setOnItemClickListener(new ReceiceInfoAdapter.MyItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {

						// Only the region row (index 2) reacts. It hides the keyboard and opens
						// the picker when the app-wide flag allows, then clears the flag, so later
						// taps do nothing while the flag stays false.
						if (position == 2) {

							TDevice.hideSoftKeyboard(getView());
							// 区域选择器
							if (AppContext.isShowChooseAddress) {
								chooseAddress();
								AppContext.isShowChooseAddress = false;
							}
						}

					}
				});
	}

	private void isChangeAddress() {

		// 联系人名称
		String recieverName = "";

		// 联系人电话
		String recieverPhone = "";

		// 所属地区
		String region = "";

		// 详细地址
		String addrDetail = "";

		// Arguments present means edit mode. The code assumes they hold an AddressModel under
		// "addressChange", and that model's names and codes prefill the rows.
		if (getArguments() != null) {

			addressModel = (AddressModel) getArguments().getSerializable(
					"addressChange");
			recieverName = addressModel.getRecieverName();
			recieverPhone = addressModel.getRecieverPhone();
			// The names are joined here without separators, while showAddress puts spaces between
			// them.
			region = addressModel.getProvinceName()
					+ addressModel.getCityName()
					+ addressModel.getRegionName();
			addrDetail = addressModel.getAddrDetail();
			provinceCode = addressModel.getProvince();
			cityCode = addressModel.getCity();
			regionCode = addressModel.getRegion();

		}
		// Each row stores its list position as text in itemNum.
		ReceiveInfoShow receiveInfoShow = new ReceiveInfoShow();
		receiveInfoShow.setItemName(mContext.getResources().getString(
				R.string.add_address_contacts));
		receiveInfoShow.setItemNum("0");
		receiveInfoShow.setItemContent(recieverName);
		receiveInfoShow.setItemNameHint("请填写联系人的姓名");

		ReceiveInfoShow receiveInfoShow2 = new ReceiveInfoShow();
		receiveInfoShow2.setItemName("联系手机");
		receiveInfoShow2.setItemNum("1");
		receiveInfoShow2.setItemContent(recieverPhone);
		receiveInfoShow2.setItemNameHint("请填写联系人的手机号");

		ReceiveInfoShow receiveInfoShow3 = new ReceiveInfoShow();
		receiveInfoShow3.setItemName("省市地区");
		receiveInfoShow3.setItemNum("2");
		receiveInfoShow3.setItemContent(region);

		ReceiveInfoShow receiveInfoShow4 = new ReceiveInfoShow();
		receiveInfoShow4.setItemName("详细地址");
		receiveInfoShow4.setItemNum("3");
		receiveInfoShow4.setItemContent(addrDetail);
		receiveInfoShow4.setItemNameHint("请填写详细地址，包括单元号，门牌号");
		// The insertion order fixes the indexes that checkSendInfo, sendDataParams and showAddress
		// read.
		receiveInfoShows.add(receiveInfoShow);
		receiveInfoShows.add(receiveInfoShow2);
		receiveInfoShows.add(receiveInfoShow3);
		receiveInfoShows.add(receiveInfoShow4);

	}

	/**
	 * The replacement list must keep the same four-row order, because later reads index into it
	 * directly.
	 */
	public static void changeList(ArrayList receiveInfoShows) {

		AddressAddFragment.receiveInfoShows = receiveInfoShows;
	}

	public void getData() {
		checkSendInfo();
	}

	/**
	 * Checks the rows in order and shows only the first failing message. For example, a
	 * ten-character phone passes the empty check but fails the length-below-11 check and gets the
	 * short-phone message. The request is sent only when every check passes.
	 */
	private void checkSendInfo() {

		if (((ReceiveInfoShow) receiveInfoShows.get(0)).getItemContent()
				.length() == 0) {
			toastUtils.showToastInfo("not_receive_people");
		} else if (((ReceiveInfoShow) receiveInfoShows.get(1)).getItemContent()
				.length() == 0) {
			toastUtils.showToastInfo("login_no_user_phone");
		} else if (((ReceiveInfoShow) receiveInfoShows.get(1)).getItemContent()
				.length() < 11) {
			toastUtils.showToastInfo("login_user_phone_short");
		} else if (!StringUtils.checkTelephone(((ReceiveInfoShow) receiveInfoShows
				.get(1)).getItemContent())) {
			toastUtils.showToastInfo("login_user_phone_illegal");
		} else if (((ReceiveInfoShow) receiveInfoShows.get(2)).getItemContent()
				.length() == 0) {
			toastUtils.showToastInfo("no_address_province");
		} else if (((ReceiveInfoShow) receiveInfoShows.get(3)).getItemContent()
				.length() == 0) {
			toastUtils.showToastInfo("no_address_ds");
		} else {
			TDevice.hideSoftKeyboard(getView());
			// The same edit-mode test as in isChangeAddress: arguments mean update the existing
			// address, and no arguments mean add a new one.
			if (getArguments() != null) {
				changeAddressinfo();
			} else {

				sendAddressData();
			}
		}

	}

	/**
	 * @desc 请求更改地址信息
	 */
	private void changeAddressinfo() {
		sendDataParams();
		// The record is identified by the edited model's sequence number, and the body is the JSON
		// that sendDataParams just built.
		XHLApi.updataAddressInfo(mContext, addressModel.getSequenceNBR(),
				param.toString(), new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						String updatedata = new String(responseBody);
						saveData(updatedata);

					}

					@Override
					public void onStart() {
						// The loading dialog opens before the request. Success closes it through
						// saveData, and each failure path closes it through loadingFailure or
						// loadingTimeout.
						SubmitLodingUtils.creatSubmitLoading(mContext, mContext
								.getResources()
								.getString(R.string.xhl_loading));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// The error body goes to the shared resolver, which calls back one of
						// three outcomes. Each of them only closes the loading dialog with a
						// failure or timeout status.
						RequestFailureUtil.failureResolve(mContext,
								responseBody,
								new RequestFailureUtil.ErrorMesCallBack() {

									@Override
									public void errorMessage(String message) {
										SubmitLodingUtils.loadingFailure();
									}

									@Override
									public void failture() {
										SubmitLodingUtils.loadingFailure();
									}

									@Override
									public void timeout() {
										SubmitLodingUtils.loadingTimeout();
									}
								});
					}
				});
	}

	/**
	 * @desc 请求发送地址信息
	 */
	private void sendAddressData() {

		sendDataParams();
		TLog.error("sendAddressData" + param.toString());
		// Same flow as the update call, but without a record id. The response is saved in the same
		// way as an update.
		XHLApi.addAddress(mContext, param.toString(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String str = new String(responseBody);
						saveData(str);
					}

					@Override
					public void onStart() {
						SubmitLodingUtils.creatSubmitLoading(mContext, mContext
								.getResources()
								.getString(R.string.xhl_loading));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						RequestFailureUtil.failureResolve(mContext,
								responseBody,
								new RequestFailureUtil.ErrorMesCallBack() {

									@Override
									public void errorMessage(String message) {
										SubmitLodingUtils.loadingFailure();
									}

									@Override
									public void failture() {
										SubmitLodingUtils.loadingFailure();
									}

									@Override
									public void timeout() {
										SubmitLodingUtils.loadingTimeout();
									}
								});
					}
				});
	}

	/**
	 * @desc 保存数据到数据库
	 * @param str
	 */
	final void saveData(String str) {
		// The server response is parsed into a model and written to the local table, with
		// createTable called before save.
		AddressModel addressModel = AddressModel.addParse(str);
		AddressDatabase addressDatabase = new AddressDatabase(mContext);
		addressDatabase.createTable();
		addressDatabase.save(addressModel);
		// The activity result is set and the activity finished only after the loading dialog
		// reports success.
		SubmitLodingUtils.loadingSuccess(new SubmitLodingUtils.SuccessListener() {

			@Override
			public void success() {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();

			}
		});

	}

	/**
	 * @desc 发送地址所需数据参数
	 */
	private void sendDataParams() {
		// The database is opened here only to check whether any address is stored yet.
		AddressDatabase addressDatabase = new AddressDatabase(mContext);
		addressDatabase.createTable();
		param = new JSONObject();
		try {
			param.put("region", regionCode);
			param.put("province", provinceCode);
			param.put("city", cityCode);
			param.put("addrDetail",
					((ReceiveInfoShow) receiveInfoShows.get(3)).getItemContent());
			param.put("recieverPhone",
					((ReceiveInfoShow) receiveInfoShows.get(1))
							.getItemContent());
			param.put("recieverName",
					((ReceiveInfoShow) receiveInfoShows.get(0))
							.getItemContent());
			// isDefault is set to Y only when adding and the local query returns a non-null, empty
			// list, which makes a first address the default. Edits and later adds leave the key
			// out.
			if (getArguments() == null) {
				if (addressDatabase.query() != null
						&& addressDatabase.query().size() == 0) {
					param.put("isDefault", "Y");
				}
			}
		} catch (JSONException e) {
			TLog.error("addFragment_simplebackActivity");
		}
	}

	/**
	 * @desc 显示地址选择器
	 */
	final void chooseAddress() {

		window = OptionsWindowHelper
				.builder(mContext,
						new OptionsWindowHelper.OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(LocationInfo province,
									LocationInfo city, LocationInfo area) {
								showAddress(province, city, area);
							}
						});
		// The picker appears at the bottom of the screen, anchored to the containerAddress view in
		// this fragment's layout.
		window.showAtLocation((View) root.findViewById(R.id.containerAddress),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * @desc 显示地址
	 * @param province
	 * @param city
	 * @param area
	 */
	final void showAddress(LocationInfo province, LocationInfo city,
			LocationInfo area) {
		ReceiveInfoShow ri = (ReceiveInfoShow) receiveInfoShows.get(2);
		String temp = province.getLocationName() + " "
				+ city.getLocationName() + " "
				+ area.getLocationName();
		// The codes from the picked locations overwrite any codes from the edited model, so the
		// request carries the newly chosen region.
		regionCode = area.getLocationCode();
		cityCode = city.getLocationCode();
		provinceCode = province.getLocationCode();
		ri.setItemContent(temp);
		receiveInfoShows.set(2, ri);
		// A new adapter is built over the updated list, and ItemOnClick runs again so the click
		// listener is attached to that new adapter.
		receiceInfoAdapter = new ReceiceInfoAdapter(getActivity(),
				receiveInfoShows);
		addRv.setAdapter(receiceInfoAdapter);
		ItemOnClick();
	}
}
