/*
 * Shows the detail of one past service order, passed in as a serialized MyOrderListModel in the
 * fragment arguments. onCreateView inflates the layout, binds the views, sets up shared context,
 * preferences and toast helper, then calls initView. initView fills the title, phone action, item
 * list, prices, address, order times and schedule time straight from the model. It also starts an
 * HTTP request for technician details that fills the technician views later through setTechData.
 * Many text fields treat both null and the literal string "null" as missing and then leave the
 * layout's own text in place.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.MyOrderShowAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.AddressModel;
import com.alvetec.ali.app.entity.MyOrderListModel;
import com.alvetec.ali.app.entity.ServiceItemInfoModel;
import com.alvetec.ali.app.entity.StoreServiceDsTechModel;
import com.alvetec.ali.app.util.MLinearLayoutManager;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.widget.CustomDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 历史订单详情
 */
public class MyOrderDsFragment extends Fragment {

    /**
     * Lists the order's service items through MyOrderShowAdapter, sized by the item count worked
     * out in initView.
     */
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Only one of the two title views is visible at a time. setServerTitle and setRoomTitle switch
     * between them by order type.
     */
    @InjectView(R.id.tv_title_server)
    TextView serverTitleTv;//到店服务
    @InjectView(R.id.tv_title_room)
    TextView roomTitleTv;//到家服务

    @InjectView(R.id.iv_phone)
    ImageView phoneIv;//电话

    /**
     * Shows the product amount whether or not a coupon was used.
     */
    @InjectView(R.id.tv_amount)
    TextView amountTv;     //金额
    /**
     * Amount actually paid. It is filled only on the coupon branch of initView.
     */
    @InjectView(R.id.tv_truth_money)
    TextView truthMoneyTv;
    @InjectView(R.id.tv_coupon_money)
    TextView CouponMoneyTv;
    /**
     * Shown only when the order has a coupon number, and it holds the paid and deducted amounts.
     */
    @InjectView(R.id.coupon_layout)
    View haveCouponsLayout;



    /**
     * Visible for home-service orders and hidden for in-store orders.
     */
    @InjectView(R.id.address_layout)
    View addressLayout;

    @InjectView(R.id.tv_name)
    TextView addressNameTv;    //用户名
    @InjectView(R.id.tv_phone)
    TextView addressPhoneTv;    //用户电话
    @InjectView(R.id.tv_address)
    TextView addressLocalTv;   //用户地址

    @InjectView(R.id.tv_confirm_time)
    TextView techConfirmTv; //确认时间
    @InjectView(R.id.tv_tech_name)
    TextView techNameTv;  //技师姓名
    @InjectView(R.id.tv_tech_phone)
    TextView techPhoneTv; //技师电话
    @InjectView(R.id.tv_tech_service_count)
    TextView techCountTv; //服务量
    @InjectView(R.id.tv_tech_introduction)
    TextView techIntroducationTv; //技师简介
    @InjectView(R.id.iv_avater)
    ImageView techIv;//技师头像

    @InjectView(R.id.tv_order_number)
    TextView orderSnTv;//订单编号
    @InjectView(R.id.tv_order_create_time)
    TextView orderCreateTv;//创建时间
    @InjectView(R.id.tv_order_pay_time)
    TextView orderPayTv;  //支付时间
    @InjectView(R.id.tv_order_over_time)
    TextView orderFinishTv;  //完成时间
    /**
     * Row holding orderPayTv. setOrderInfo hides it when the pay time is an empty string.
     */
    @InjectView(R.id.layout_order_pay_time)
    View orderPayLayout; //支付时间
    /**
     * Row holding orderFinishTv. setOrderInfo hides it unless a real finish time is present.
     */
    @InjectView(R.id.layout_order_over_time)
    View orderFinishLayout;//完成时间

    /**
     * Inflated layout, returned by onCreateView and used as the ButterKnife source.
     */
    public View root;

    /**
     * These three are set in onCreateView before initView runs. The phone click listener reads all
     * three later, when it fires.
     */
    Context mContext;
    SharedPreferences sharedPreferences;
    ToastUtils toastUtils;


    /**
     * Reads the order from the "my_order_list_model" argument and fills every section. Nothing is
     * shown if the arguments or the order are missing. The technician section fills in after the
     * network reply arrives.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            final MyOrderListModel orderModel = (MyOrderListModel) bundle.getSerializable("my_order_list_model");
            if (orderModel != null) {
                // Only "HOME_SERVICE" and "IN_STORE_SERVICE" change title and address visibility.
                // Any other type leaves the layout defaults.
                String orderType = orderModel.getOrderType();
                if(orderType.equals("HOME_SERVICE")) {   //到家
                    addressLayout.setVisibility(View.VISIBLE);
                    setRoomTitle();
                }else if(orderType.equals("IN_STORE_SERVICE")){  //到店
                    setServerTitle();
                    addressLayout.setVisibility(View.GONE);
                    // For in-store orders the agency name, when present, replaces the text of the
                    // in-store title.
                    if(orderModel.getAgencyInfo()!=null&&orderModel.getAgencyInfo().getAgencyName()!=null){
                        serverTitleTv.setText(orderModel.getAgencyInfo().getAgencyName());
                    }
                }
                // Picks the number to dial at click time. When the order has agency info, only the
                // agency phone is used and nothing happens if it is null. Without agency info, the
                // saved "provincePhone" preference is used if it is non-empty. Otherwise a toast
                // is shown.
                phoneIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderModel.getAgencyInfo()!=null){
                            if(orderModel.getAgencyInfo().getAgencyPhone()!=null){
                                CustomDialog.showPhoneDialog(mContext,mContext.getResources().getString(R.string.line_servece),orderModel.getAgencyInfo().getAgencyPhone());
                            }
                        }else if(!sharedPreferences.getString("provincePhone","").equals("")){
                            CustomDialog.showPhoneDialog(mContext,mContext.getResources().getString(R.string.order_server),sharedPreferences.getString("provincePhone",""));
                        }else{
                            toastUtils.showToastInfo("not_store_phone");
                        }
                    }
                });

                // Item count handed to the layout manager. It defaults to 1 and otherwise takes
                // the size of the parsed service list: 3 parsed items give 3. parseServiceInfo is
                // called again for each check rather than being cached.
                int itemCount = 1;
                if((ServiceItemInfoModel.parseServiceInfo(orderModel)!=null)&&(ServiceItemInfoModel.parseServiceInfo(orderModel).size()>0)){
                    itemCount = ServiceItemInfoModel.parseServiceInfo(orderModel).size();
                    if(itemCount==0){
                        itemCount=1;
                    }
                }


                // The adapter reads the same order model that this fragment shows.
                final MyOrderShowAdapter adapter = new MyOrderShowAdapter(mContext, orderModel,1);
                final MLinearLayoutManager linearLayoutManager=new MLinearLayoutManager(recycleView.getContext(),itemCount);
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                recycleView.setLayoutManager(linearLayoutManager);
                recycleView.setAdapter(adapter);

                //初始化价格
                if(orderModel.getAmount()!=null&&!"".equals(orderModel.getAmount()) && orderModel.getProductAmount()!=null&& !"".equals(orderModel.getProductAmount())){
                    if(orderModel.getCouponNo()!=null &&!"".equals(orderModel.getCouponNo())){
                        haveCouponsLayout.setVisibility(View.VISIBLE);
                        amountTv.setText(orderModel.getProductAmount()+"元");
                        truthMoneyTv.setText(orderModel.getAmount()+"元");
                        CouponMoneyTv.setText(orderModel.getCouponDeduction()+"元");
                    } else {
                        haveCouponsLayout.setVisibility(View.GONE);
                        amountTv.setText(orderModel.getProductAmount()+"元");
                    }
                }



                //技师信息
                 getTechDs(orderModel);

                //获取地址
                setAddressInfo(orderModel);

                //获取订单信息
                setOrderInfo(orderModel);


                //初始化确认时间
                if(orderModel.getScheduleDate()!=null && !"null".equals(orderModel.getScheduleDate()) && !"".equals(orderModel.getScheduleDate())){
                    techConfirmTv.setText(StringUtils.changeTimeShow(orderModel.getScheduleDate()));
                }

            }
        }
    }

    /**
     * Fills name and phone from the nested AddressModel. The address line comes from the order's
     * own address detail field instead, so it can show even when the AddressModel is null.
     */
    private void setAddressInfo(MyOrderListModel mMyOrderListModel){
        if (mMyOrderListModel.getAddress() != null) {
            AddressModel addressModel = mMyOrderListModel.getAddress();
            if (addressModel.getRecieverName() != null && !"null".equals(addressModel.getRecieverName())  ) {
                addressNameTv.setText(addressModel.getRecieverName());
            }
            if( addressModel.getRecieverPhone()!=null && !"null".equals(addressModel.getRecieverPhone())) {
                  addressPhoneTv.setText(addressModel.getRecieverPhone());
            }
        }
        if( mMyOrderListModel.getAddressDetial()!=null && !"null".equals(mMyOrderListModel.getAddressDetial())) {
              addressLocalTv.setText(mMyOrderListModel.getAddressDetial());
        }
    }

    /**
     * Pay time has three outcomes: absent or "null" leaves the row's visibility as it was, empty
     * hides it, and any other value is formatted and shown. A finish time that is absent or "null"
     * hides its row instead of leaving it alone.
     */
    private void setOrderInfo(MyOrderListModel mMyOrderListModel){
        if(mMyOrderListModel.getOrderSn()!=null && !"null".equals(mMyOrderListModel.getOrderSn()) ){
            orderSnTv.setText(mMyOrderListModel.getOrderSn());
        }
        if(mMyOrderListModel.getCreateTime()!=null && !"null".equals(mMyOrderListModel.getCreateTime()) && !"".equals(mMyOrderListModel.getCreateTime())){
            orderCreateTv.setText(StringUtils.changeTimeShow(mMyOrderListModel.getCreateTime()));
        }
        if(mMyOrderListModel.getPayTime()!=null && !"null".equals(mMyOrderListModel.getPayTime()) ){
            if("".equals(mMyOrderListModel.getPayTime())){
                orderPayLayout.setVisibility(View.GONE);
            }else{
                orderPayTv.setText(StringUtils.changeTimeShow(mMyOrderListModel.getPayTime()));
                orderPayLayout.setVisibility(View.VISIBLE);
            }
        }

        if(mMyOrderListModel.getOrderFinishTime()!=null && !"null".equals(mMyOrderListModel.getOrderFinishTime()) ){
            if("".equals(mMyOrderListModel.getOrderFinishTime())){
                orderFinishLayout.setVisibility(View.GONE);
            }else{
                orderFinishTv.setText(StringUtils.changeTimeShow(mMyOrderListModel.getOrderFinishTime()));
                orderFinishLayout.setVisibility(View.VISIBLE);
            }
        }else{
            orderFinishLayout.setVisibility(View.GONE);
        }
    }




    //显示到家服务标题
    private void setRoomTitle() {
        serverTitleTv.setVisibility(View.GONE);
        roomTitleTv.setVisibility(View.VISIBLE);
    }


    //显示到店服务标题
    private void setServerTitle() {
        serverTitleTv.setVisibility(View.VISIBLE);
        roomTitleTv.setVisibility(View.GONE);
    }




    //初始化技师信息
    final void setTechData(StoreServiceDsTechModel techModel){
        TLog.error(techModel+"1");
        if(techModel!=null) {
            TLog.error(techModel.getWorkerName()+"2");

            if (techModel.getWorkerName() != null && !"null".equals(techModel.getWorkerName())) {
                techNameTv.setText(techModel.getWorkerName());
            }
            if (techModel.getWorkerName() != null && !"null".equals(techModel.getWorkerName())) {
                techCountTv.setText(techModel.getOrderCount()+"单");
            }
            if (techModel.getDescription() != null && !"null".equals(techModel.getDescription())) {
                techIntroducationTv.setText(techModel.getDescription());
            }
            if (techModel.getPhone() != null && !"null".equals(techModel.getPhone())) {
                techPhoneTv.setText(techModel.getPhone());
            }

            // KJBitmap loads the avatar asynchronously into techIv. A failed load and a missing
            // URL both end with the centred empty_photo placeholder.
            if (techModel.getAvater() != null && !"null".equals(techModel.getAvater())) {
                KJBitmap kjb = new KJBitmap();
                kjb.display(techIv, techModel.getAvater(), new BitmapCallBack() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        techIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        techIv.setImageResource(R.drawable.empty_photo);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                    }
                });
            } else {
                techIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                techIv.setImageResource(R.drawable.empty_photo);
            }


        }

    }


    //获取技师信息
    public void  getTechDs(MyOrderListModel mMyOrderListModel){
          if(mMyOrderListModel.getWorkerId()!=null){
              XHLApi.getTechDs(getActivity(), mMyOrderListModel.getWorkerId(), new AsyncHttpResponseHandler() {
                  @Override
                  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                      RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {
                          @Override
                          public void timeout() {}
                          @Override
                          public void errorMessage(String error) {}
                          @Override
                          public void failture() {}
                      });
                  }
                  @Override
                  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                      String jsonString = new String(responseBody);
                      TLog.error("getTechDs" + jsonString);
                      StoreServiceDsTechModel techModel = StoreServiceDsTechModel.toModel(jsonString);
                      setTechData(techModel);

                  }
              });
          }

    }



    /**
     * The order of steps matters. The views must be injected, and mContext, sharedPreferences and
     * toastUtils assigned, before initView, which reads all of them directly or through its
     * listeners and callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_service_ds, container, false);
        // getActivity is the context used for dialogs, resources, preferences and the request.
        mContext = getActivity();
        ButterKnife.inject(this, root);
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        toastUtils = new ToastUtils(mContext);
        initView();

        return root;
    }
}
