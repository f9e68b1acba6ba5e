/*
 * Binds each order record to one list row and wires its buttons. fillData hides all six action
 * buttons and fills a nested vertical list with the order's items. checkServerInfo then branches
 * on the order type (home or in-store) to fill the type, store-name, time, count and price views.
 * It calls checkOrderStatus to switch on the buttons that fit the status, and it attaches the
 * click handlers. Cancel and delete go through a confirmation dialog, then an HTTP request with a
 * loading indicator; on success a ClickPosition event carrying the click type, row position and
 * signFrom is posted on the default EventBus. Pay opens the payment page with a
 * RoomServerOrderResult built from the order.
 */
package com.alvetec.ali.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.ClickPosition;
import com.alvetec.ali.app.entity.MyOrderListModel;
import com.alvetec.ali.app.entity.RoomServerOrderResult;
import com.alvetec.ali.app.entity.ServiceItemInfoModel;
import com.alvetec.ali.app.util.MLinearLayoutManager;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.CustomDialog;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyOrderAdapter extends BGARecyclerViewAdapter<MyOrderListModel> {
	Context mContext;
	private ToastUtils toastUtils;
	/**
	 * Highest row position animated so far by setAnimation; it starts at -1 so that position 0
	 * passes the greater-than test.
	 */
	private int lastPosition = -1;
	private Activity mActivity;
	private SharedPreferences sharedPreferences;
    private List list;
    /**
     * Copied into every ClickPosition event posted after cancel or delete, and checked in
     * wayToPay, where only values 0 and 3 allow the evaluation button.
     */
    int signFrom;//来自哪个订单页面
    /**
     * 
     * @param recyclerView   Recycler View对象
     * @param context        上下文对象
     */
	public MyOrderAdapter(RecyclerView recyclerView,
			Context context,int signFrom) {
		// Each row is inflated from order_item_layout; fillData fills it.
		super(recyclerView, R.layout.order_item_layout);
		this.mContext = context;
		this.signFrom=signFrom;
		toastUtils = new ToastUtils(mContext);
		// Read by checkPhoneType for the "provincePhone" number used on home-service orders.
		sharedPreferences = AppConfig.getSharedPreferences(context);
	}

	/**
	 * 取消预约请求
	 * @param position
	 * @param orderSn
	 */
	final void cancelOrder(final int position, String orderSn) {
		// The request sequence is onStart showing the submitting indicator, then either onFailure
		// marking it failed or onSuccess. position is the adapter position captured when the row's
		// listener was bound.
		XHLApi.cancelOrderBook(mContext, orderSn, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				SubmitLodingUtils.loadingFailure();
			}

			@Override
			public void onStart() {
				SubmitLodingUtils
						.creatSubmitLoading(
								mContext,
								mContext.getResources().getString(
										R.string.submitting));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Logs the raw reply, decoded with the platform default charset; the body is not
				// parsed, so any reply the library delivers to onSuccess leads to the event.
				TLog.error("cancelOrder" + new String(responseBody));
				// The event is posted only from the loading helper's success callback, after the
				// indicator has finished, not directly in onSuccess.
				SubmitLodingUtils.loadingSuccess(new SubmitLodingUtils.SuccessListener() {
					@Override
					public void success() {
						ClickPosition clickPosition = new ClickPosition();
						clickPosition.setClickType("cancelOrder");
						clickPosition.setPosition(position);
						clickPosition.setSignFromPosition(signFrom);
						EventBus.getDefault().post(clickPosition);

					}
				});
			}
		});
	}
	
	/**
	 * 订单请求成功以后处理订单状态
	 * @param helper
	 * @param position
	 * @param mMyOrderListModel
	 */
	private void checkOrderStatus(BGAViewHolderHelper helper, int position,
			MyOrderListModel mMyOrderListModel) {
		// The text "null" stands for no status; the method returns and every button stays hidden
		// as fillData left it.
		String orderStatus = mMyOrderListModel.getOrderStatus();
		if (orderStatus.equals("null")) {
			return;
		}
		//预约服务
		if(orderStatus.equals("WAIT_FOR_PAY")||orderStatus.equals("WAITING_FOR_SETTLEMENT")){
			wayToPay(helper, position,mMyOrderListModel);
			//确认服务
		}else if (orderStatus.equals("STAY_SERVICE")||orderStatus.equals("TO_BE_CONFIRM")){
			wayToServer(helper, position, mMyOrderListModel);
		}else if (orderStatus.equals("ARCHIVED")&&mMyOrderListModel.getIsComment().equals("N")) {
			wayToEvaluation(helper, position, mMyOrderListModel);
		}else if(orderStatus.equals("ARCHIVED")&&mMyOrderListModel.getIsComment().equals("Y")){
			wayToFinish(helper, position, mMyOrderListModel);
		}else if (orderStatus.equals("FAILED_ARCHIVING")) {
			wayToFinish(helper, position, mMyOrderListModel);
		}
	}
       
	/**
	 * Picks the number by order type: home service uses the stored province phone, in-store uses
	 * the order's agency phone. Other types do nothing on tap.
	 */
	final void checkPhoneType(String serverType, MyOrderListModel orderListModel) {
		if (serverType.equals("HOME_SERVICE")) {
			// An empty default means the key was never stored, which falls through to the
			// missing-phone toast.
			if (!sharedPreferences.getString("provincePhone", "").equals("")){
				CustomDialog.showPhoneDialog(
						mContext,
						mContext.getResources().getString(
								R.string.locale_customer_service),
						sharedPreferences.getString("provincePhone", ""));
			}else{
				toastUtils.showToastInfo("not_store_phone");
			}

		}else if (serverType.equals("IN_STORE_SERVICE")) {
			// An agency phone counts as missing when it or the agency is null, or it is empty or
			// the text "null".
			if (orderListModel.getAgencyInfo() != null && orderListModel.getAgencyInfo().getAgencyPhone() != null
					&& !orderListModel.getAgencyInfo().getAgencyPhone()
								.equals("")
					&& !orderListModel.getAgencyInfo().getAgencyPhone().equals("null")){
				CustomDialog.showPhoneDialog(
						mContext,
						mContext.getResources().getString(
								R.string.locale_store_phone),
						orderListModel.getAgencyInfo().getAgencyPhone());
			}else{
				toastUtils.showToastInfo("not_store_phone");
			}
		}
	}
  
	private void checkServerInfo(final BGAViewHolderHelper helper,
			final int position, final MyOrderListModel mMyOrderListModel) {
		// Only HOME_SERVICE and IN_STORE_SERVICE fill the type-specific views; every other type
		// still gets all the listeners below but keeps the buttons hidden.
		final String serverType = mMyOrderListModel.getOrderType();
		if (serverType.equals("HOME_SERVICE")) {
			// Home orders always show the price row; for in-store orders storeServerShow decides
			// by the number of parsed service items.
			helper.setVisibility(R.id.my_order_product_total_price_view, View.VISIBLE);
			roomServerShow(helper, mMyOrderListModel);

		} else if (serverType.equals("IN_STORE_SERVICE")) {
			storeServerShow(helper, mMyOrderListModel);

		}
		ImageView mServerPhone = helper
				.getView(R.id.my_order_server_phone_image_view);
		// The phone icon is shown for every order, whatever its type or status.
		mServerPhone.setVisibility(View.VISIBLE);
		//电话按钮监听
		mServerPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkPhoneType(serverType, mMyOrderListModel); //判断电话类型
			}
		});
		//发起投诉按钮监听
		Button wayOfComplain = helper
				.getView(R.id.order_way_to_complain);
		wayOfComplain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("my_order_list_model", mMyOrderListModel);
				UIHelper.showSimpleBack(mContext,
						SimpleBackPage.ORDER_DS, bundle);
			}
		});
		//评价按钮监听
		Button wayToEvaluation = helper
				.getView(R.id.order_way_to_evaluation);
		wayToEvaluation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("my_order_list_model", mMyOrderListModel);
				UIHelper.showSimpleBack(mContext,
						SimpleBackPage.EVALUATION_DS, bundle);
			}
		});
		//支付按钮监听
		Button payForOrder = helper.getView(R.id.order_pay_for);
		payForOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderStatusPayOrder(mMyOrderListModel);  //支付
			}
		});
		//更多按钮监听
		Button moreMenu = helper
				.getView(R.id.cancel_menu);
		// The "more" button toggles a payment hint. Every click also schedules its own hide after
		// 3000 ms on a Handler created on the clicking thread, whichever way the toggle went.
		final View hintPayView = helper
				.getView(R.id.order_hint_pay_message);
		moreMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (hintPayView.getVisibility() == View.GONE) {
					hintPayView.setVisibility(View.VISIBLE);

				} else {
					hintPayView.setVisibility(View.GONE);
				}
				Handler handler = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						hintPayView.setVisibility(View.GONE);
					}
				};
				handler.postDelayed(runnable, 3000);
			}
		});
		//取消预约按钮监听
		Button wayOfCancel = helper
				.getView(R.id.order_way_to_cancel);
		wayOfCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog("cancel", position, mMyOrderListModel);
			}
		});
		// Runs after roomServerShow or storeServerShow, so it replaces the count text set by
		// showOrderPriceInfo. For example, 3 parsed items give "共3项服务", and a null parse result
		// gives 0.
		if (mMyOrderListModel.getServiceItemInfo() != null && !"null".equals(mMyOrderListModel.getConfirmTime())) {
			int tolalNumber = mMyOrderListModel.getServiceItemInfo() == null ? 0
					: ServiceItemInfoModel.parseServiceInfo(
							mMyOrderListModel)==null?0:ServiceItemInfoModel.parseServiceInfo(mMyOrderListModel).size();
			helper.setText(R.id.order_product_total_count_text_view, "共"
					+ tolalNumber + "项服务");
		}
		// Likewise replaces the price text written earlier, here using a literal "元" suffix
		// instead of the currency string resource.
		if (mMyOrderListModel.getAmount() != null && !"null".equals(mMyOrderListModel.getAmount())) {
			helper.setText(R.id.order_product_total_price_text_view,
					mMyOrderListModel.getAmount() + "元");
		}
		//删除订单按钮监听
		Button deleteMenu = helper
				.getView(R.id.delete_menu);
		deleteMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog("delete", position, mMyOrderListModel);
			}
		});
	}

	/**
	 * 删除订单请求
	 * @param position
	 * @param orderSn
	 */
	final void deleteOrder(final int position, String orderSn) {
		// Follows the same start, failure and success sequence as cancelOrder, but tags the posted
		// event "deleteOrder".
		XHLApi.deleteOrder(mContext, orderSn, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				SubmitLodingUtils.loadingFailure();

			}

			@Override
			public void onStart() {
				SubmitLodingUtils
						.creatSubmitLoading(
								mContext,
								mContext.getResources().getString(
										R.string.submitting));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				TLog.error("deleteOrder" + new String(responseBody));
				SubmitLodingUtils.loadingSuccess(new SubmitLodingUtils.SuccessListener() {
					@Override
					public void success() {
						ClickPosition clickPosition=new ClickPosition();
						clickPosition.setClickType("deleteOrder");
						clickPosition.setPosition(position);
						clickPosition.setSignFromPosition(signFrom);
						EventBus.getDefault().post(clickPosition);
					}
				});
			}
		});
	}

	/**
	 * 点击支付按钮订单状态
	 */
	final void orderStatusPayOrder(MyOrderListModel mMyOrderListModel) {
		// The block is reached only for in-store orders awaiting settlement. Home orders always
		// reach the payment page whatever their amount, while an in-store settlement order with
		// amount "12.5" pays and one with "0" gets the cannot-pay toast.
		String serverType = mMyOrderListModel.getOrderType();
		// Parsing is reached only for in-store orders awaiting settlement, thanks to short-circuit
		// evaluation; an absent amount, or one such as "0.00" that parses to 0, blocks payment,
		// while other non-numeric text throws NumberFormatException.
		if (serverType.equals("IN_STORE_SERVICE")
				&& mMyOrderListModel.getOrderStatus().equals(
						"WAITING_FOR_SETTLEMENT")
				&& (!StringUtils.hasText(mMyOrderListModel.getAmount()) || Double.parseDouble(mMyOrderListModel.getAmount()) == 0)) {
			Toast.makeText(
					mContext,
					mContext.getResources().getString(R.string.cannot_pay),
					Toast.LENGTH_SHORT).show();
		} else {
			// Static flag on AppContext set before opening the payment page; it is shared
			// application-wide, not per row.
			AppContext.orderStatusPayMoney = true;
			Bundle bundle = new Bundle();
			// Only the order number, product amount and amount are copied into the object handed
			// to the payment page.
			RoomServerOrderResult roomServerModel = new RoomServerOrderResult();
			roomServerModel.setOrderSn(mMyOrderListModel.getOrderSn());
			roomServerModel.setProductAmount(mMyOrderListModel
					.getProductAmount());
			roomServerModel.setAmount(mMyOrderListModel.getAmount());
			bundle.putSerializable("room_service_order_info", roomServerModel);
			UIHelper.showSimpleBack(mContext,
					SimpleBackPage.PAY_ORDER, bundle);
		}
	}


	/**
	 * Passes 0 as checkOrderStatus's position argument; wayToPay and wayToServer read it as the
	 * home-service mode, not as a row index.
	 */
	private void roomServerShow(BGAViewHolderHelper helper,
			MyOrderListModel mMyOrderListModel) {
		helper.setVisibility(R.id.order_server_way_type_text_view, View.VISIBLE);
		helper.setVisibility(R.id.order_store_name_text_view, View.GONE);
		checkOrderStatus(helper, 0, mMyOrderListModel);
		showOrderPriceInfo(helper, mMyOrderListModel);
	}

	/**
	 * Animates a row only when it lies further down than any row animated before, so scrolling
	 * back up does not replay the slide-in.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(
					viewToAnimate.getContext(), R.anim.up_from_bottom);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}
   
	/**
	 * The dialog is shown before its window content is set, so the custom layout replaces the
	 * default AlertDialog content installed on show.
	 */
	final void showDialog(final String messageType, final int position, final MyOrderListModel mMyOrderListModel) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		if (!dialog.isShowing()) {
			dialog.show();
		}
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.drawable.bg_cart_dialog);
		window.setContentView(R.layout.default_dailogview);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView messageText = (TextView) window
				.findViewById(R.id.dialog_tv_content);
		TextView cancelText = (TextView) window
				.findViewById(R.id.dialog_tv_cancel);
		TextView deleteText = (TextView) window
				.findViewById(R.id.dialog_tv_delete);
		// Any messageType other than "cancel" or "delete" leaves the layout's own text, and its
		// confirm button only closes the dialog.
		if (messageType.equals("cancel")) {
			messageText.setText(mContext.getResources().getString(
					R.string.way_to_cancel_tip));
		} else if (messageType.equals("delete")) {
			messageText.setText(mContext.getResources().getString(
					R.string.way_to_delete_tip));
		}
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		deleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (messageType.equals("cancel")) {
					//取消预约
					cancelOrder(position, mMyOrderListModel.getOrderSn());

				} else if (messageType.equals("delete")) {
					//删除订单
					deleteOrder(position, mMyOrderListModel.getOrderSn());
				}
				// The dialog closes as soon as the request is started; the result is reported by
				// the loading indicator and the EventBus event.
				dialog.cancel();
			}
		});
	}

	/**
	 * 显示具体的服务信息，非点击形式
	 * @param helper
	 * @param mMyOrderListModel
	 */
	private void showOrderPriceInfo(BGAViewHolderHelper helper, MyOrderListModel mMyOrderListModel) {
		// Null, the text "null" and an empty string all count as absent; the empty branches leave
		// the view untouched, so a recycled row keeps its earlier text.
		if (mMyOrderListModel.getScheduleDate() == null||"null".equals(mMyOrderListModel.getScheduleDate())||mMyOrderListModel.getScheduleDate().equals("")) {
		} else {
			helper.setText(R.id.product_server_time_text_view, mMyOrderListModel.getScheduleDate());
		}
		if (mMyOrderListModel.getServiceItemInfo() == null||"null".equals(mMyOrderListModel.getServiceItemInfo())||mMyOrderListModel
        .getServiceItemInfo().equals("")) {
		} else {
			List sItem = ServiceItemInfoModel.parseServiceInfo(mMyOrderListModel);
			// The count is wrapped in two string resources, for example order_in_total + "2" +
			// order_in_services for two parsed items.
			helper.setText(R.id.order_product_total_count_text_view, mContext.getResources().getString(R.string.order_in_total)+sItem.size()+
					mContext.getResources().getString(R.string.order_in_services));
		}
		if (mMyOrderListModel.getAmount() == null||"null".equals(mMyOrderListModel.getAmount())||mMyOrderListModel.getAmount().equals("")) {

		} else {
			helper.setText(R.id.order_product_total_price_text_view, mMyOrderListModel.getAmount()+mContext.getResources().getString(R.string.currency));

		}
	}

	/**
	 * Passes 1 as checkOrderStatus's position argument, which wayToPay and wayToServer treat as
	 * the in-store mode.
	 */
	private void storeServerShow(BGAViewHolderHelper helper,
			MyOrderListModel mMyOrderListModel) {
		helper.setVisibility(R.id.order_server_way_type_text_view, View.GONE);
		helper.setVisibility(R.id.order_store_name_text_view, View.VISIBLE);
		// The store name is set only when both the agency and its name are non-null; otherwise the
		// view keeps any earlier text.
		if (mMyOrderListModel.getAgencyInfo() == null) {
		} else if (mMyOrderListModel.getAgencyInfo().getAgencyName() == null) {
		} else {
			helper.setText(R.id.order_store_name_text_view, mMyOrderListModel
					.getAgencyInfo().getAgencyName());
		}
		checkOrderStatus(helper, 1, mMyOrderListModel);
		if (mMyOrderListModel.getServiceItemInfo() == null) {

		} else {
			// With at least one parsed service item the full price row is filled; with none the
			// price row is hidden and only the schedule date is written.
			if (ServiceItemInfoModel
					.parseServiceInfo(mMyOrderListModel).size() > 0) {
				helper.setVisibility(R.id.my_order_product_total_price_view,
						View.VISIBLE);
				showOrderPriceInfo(helper, mMyOrderListModel);
			} else {
				helper.setVisibility(R.id.my_order_product_total_price_view,
						View.GONE);
				if (mMyOrderListModel.getScheduleDate() == null||"null".equals(mMyOrderListModel.getScheduleDate())||mMyOrderListModel.getScheduleDate().equals("")) {
				} else {
					helper.setText(R.id.product_server_time_text_view,
							mMyOrderListModel.getScheduleDate());
				}

			}
		}
	}
  
	/**
	 * Returns 1 for every order; the value is the second argument to MLinearLayoutManager in
	 * fillData.
	 */
	private int setHeight(MyOrderListModel myOrderListModel) {
		return 1;
	}

	/**
	 * 显示订单评论按钮
	 * @param helper
	 * @param position
	 * @param myOrderListModel
	 */
	private void wayToEvaluation(BGAViewHolderHelper helper, int position,
			MyOrderListModel myOrderListModel) {
		// Used for archived orders not yet commented; the delete and more buttons stay hidden.
		helper.setVisibility(R.id.order_way_to_complain, View.VISIBLE);
		helper.setVisibility(R.id.order_way_to_evaluation, View.VISIBLE);
	}

	/**
	 * 显示投诉以及删除订单
	 * @param helper
	 * @param position
	 * @param myOrderListModel
	 */
	private void wayToFinish(BGAViewHolderHelper helper, int position,
			MyOrderListModel myOrderListModel) {
		// Used for archived orders already commented and for failed archiving.
		helper.setVisibility(R.id.order_way_to_complain, View.VISIBLE);
		helper.setVisibility(R.id.delete_menu, View.VISIBLE);
	}

	/**
	 * 显示待付款界面的按钮
	 * @param helper
	 * @param position
	 * @param myOrderListModel
	 */
	private void wayToPay(BGAViewHolderHelper helper, int position,
			MyOrderListModel myOrderListModel) {
		//预约到家
		if (position == 0) {
			// Mode 0 (home): an order awaiting payment or settlement always gets cancel, complain
			// and pay.
			helper.setVisibility(R.id.order_way_to_cancel, View.VISIBLE);
			helper.setVisibility(R.id.order_way_to_complain, View.VISIBLE);
			helper.setVisibility(R.id.order_pay_for, View.VISIBLE);
		} else if (position == 1) {
			//预约到店
			helper.setVisibility(R.id.order_way_to_complain, View.VISIBLE);
			// payStatus "0" shows pay and "1" hides it; any other value leaves pay hidden, as
			// fillData set it.
			if (myOrderListModel.getPayStatus().equals("0")) {
				helper.setVisibility(R.id.order_pay_for, View.VISIBLE);
			} else if (myOrderListModel.getPayStatus().equals("1")) {
				helper.setVisibility(R.id.order_pay_for, View.GONE);
			}
			// Evaluation is offered early only for in-store settlement orders without a comment
			// and only on pages with signFrom 0 or 3. The amount check compares text, so "0" hides
			// the button while "0.00" still shows it.
			if (myOrderListModel.getOrderStatus().equals("WAITING_FOR_SETTLEMENT")
					&&
					myOrderListModel.getIsComment().equals("N")&&(signFrom==0||signFrom==3)
					) {
				if(!"0".equals(myOrderListModel.getAmount())){//当补差价的价格是0的时候不可评分
					helper.setVisibility(R.id.order_way_to_evaluation, View.VISIBLE);
				}
			}
		}
	}
    
	/**
	 * 显示投诉以及更多按钮
	 * @param helper
	 * @param position
	 * @param myOrderListModel
	 */
	private void wayToServer(BGAViewHolderHelper helper, int position, MyOrderListModel myOrderListModel) {
		// Home orders in service or awaiting confirmation get complain; in-store ones get only the
		// "more" button with the payment hint.
		if (position == 0) {
			helper.setVisibility(R.id.order_way_to_complain, View.VISIBLE);
		} else if (position == 1) {
			helper.setVisibility(R.id.cancel_menu, View.VISIBLE);
		}
	}
	
	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, MyOrderListModel model) {
		// Each bind builds a new item adapter and layout manager for the nested list, so the item
		// list always matches the current order.
		RecyclerView gvItem =    helper.getView(R.id.order_product_rv);
		MyOrderShowAdapter  gvadapter = new MyOrderShowAdapter(mContext, model,0);

		MLinearLayoutManager linearLayoutManager=new MLinearLayoutManager(gvItem.getContext(), setHeight(model));
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		gvItem.setLayoutManager(linearLayoutManager);
		gvItem.setAdapter(gvadapter);
		// Rows are recycled, so all six action buttons are hidden first; checkOrderStatus later
		// turns on only those the current status needs.
		helper.setVisibility(R.id.order_way_to_cancel, View.GONE);
		helper.setVisibility(R.id.cancel_menu, View.GONE);
		helper.setVisibility(R.id.delete_menu,View.GONE);
		helper.setVisibility(R.id.order_way_to_complain, View.GONE);
		helper.setVisibility(R.id.order_pay_for, View.GONE);
		helper.setVisibility(R.id.order_way_to_evaluation, View.GONE);
		// Here position is the real adapter position, which cancel and delete carry into their
		// events.
		checkServerInfo(helper, position, model);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
		// Registers the tv_my_order_phone view for the base adapter's item-child click handling.
		helper.setItemChildClickListener(R.id.tv_my_order_phone);
	}
}
