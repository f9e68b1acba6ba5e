/*
 * Shows the confirmation screen for a room-service order: the worker's avatar and name, the
 * service image, title, duration and price, and a total, and hands submission to a presenter.
 * onCreateView inflates and binds the layout, builds ConfirmServerOrderPresenterIml with this
 * fragment as its view, fills the screen from the "room_service_ds_info" argument and registers on
 * the EventBus until onDestroyView. Coupons arrive as an ArrayObject event with flag 3 and are
 * kept in couponInfolist. Click position 6 opens them in a popup, and a "room_server_coupon_click"
 * event passes the chosen coupon and money_tv to the presenter. A RoomServerOrderResult event
 * opens the pay page.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.ArrayObject;
import com.alvetec.ali.app.entity.ClickPosition;
import com.alvetec.ali.app.entity.CouponInfoModel;
import com.alvetec.ali.app.entity.RoomServerDsInfo;
import com.alvetec.ali.app.entity.RoomServerOrderResult;
import com.alvetec.ali.app.entity.ServerPeopleInfo;
import com.alvetec.ali.app.fragmentInterface.IConfirmServerOrderFragView;
import com.alvetec.ali.app.presenter.ConfirmServerOrderPresenter;
import com.alvetec.ali.app.presenter.ConfirmServerOrderPresenterIml;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.SelectCouponsPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class ConfirmServerOrderFragment extends BaseFragment implements IConfirmServerOrderFragView {
    @InjectView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @InjectView(R.id.order_head_image_iv)
    public SelectableRoundedImageView order_head_image_iv;
    @InjectView(R.id.people_name_tv)
    public TextView people_name_tv;
//    人员信息

    @InjectView(R.id.room_service_image_iv)
    public ImageView room_service_image_iv;
    @InjectView(R.id.room_service_title_tv)
    public TextView room_service_title_tv;
    @InjectView(R.id.room_service_server_time_tv)
    public TextView room_service_server_time_tv;
    @InjectView(R.id.room_service_salePrice_tv)
    public TextView room_service_salePrice_tv;


    @InjectView(R.id.money_tv)
    public TextView money_tv;


    private View root;
    private Context mContext;

    /**
     * Rebuilt on every ShowCouponsMenu call from the current couponInfolist.
     */
    private SelectCouponsPopupWindow menuWindow;
    /**
     * Null until an ArrayObject event with flag 3 arrives; its items are read back as
     * CouponInfoModel in the coupon click handler.
     */
    private ArrayList couponInfolist;
    private ToastUtils toastUtils;
    private ConfirmServerOrderPresenter confirmServerOrderPresenter;
    private RoomServerDsInfo roomServerDsInfo;

    /**
     * Anchors the popup to the view with id shangdian_goods_desc_main inside root, at the bottom
     * and centred horizontally.
     */
    private void ShowCouponsMenu() {
        menuWindow = new SelectCouponsPopupWindow(getActivity(), couponInfolist);
        menuWindow.showAtLocation((View) root.findViewById(R.id.shangdian_goods_desc_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Must run after ButterKnife.inject and after the presenter is created, because it writes to
     * bound views and calls the presenter. Without arguments nothing is shown and no discount
     * cards are requested.
     */
    private void initToView() {
        if(getArguments()!=null){
            // The bundle is expected to carry the serialized RoomServerDsInfo under this key.
            roomServerDsInfo = (RoomServerDsInfo) getArguments().getSerializable("room_service_ds_info");
            showServerInfo(roomServerDsInfo);
            confirmServerOrderPresenter.showOrderInfo(roomServerDsInfo,recyclerView);
            confirmServerOrderPresenter.getDiscountCard();
        }
    }

    /**
     * Each value counts as missing when it is null, the literal string "null" or empty. Missing
     * images fall back to default drawables, while missing texts leave the views as inflated.
     * Duration and price get the R.string.minute and R.string.yuan_unit resources appended, so a
     * price of "88" is shown as "88" followed by that unit string.
     */
    private void showServerInfo(RoomServerDsInfo roomServerDsInfo) {
//        人员信息
        final ServerPeopleInfo serverPeopleInfo = roomServerDsInfo.getServerPeopleInfo();
        if (serverPeopleInfo.getAvater() == null || serverPeopleInfo.getAvater().equals("null") ||
                serverPeopleInfo.getAvater().equals("")) {
            // CENTER_INSIDE keeps the default avatar drawable unscaled beyond the view's bounds.
            order_head_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            order_head_image_iv.setImageResource(R.drawable.mrtx_chu);
        } else {
            // Loads the avatar asynchronously; a failed load ends in the same default image as a
            // missing URL, so a broken link looks like no avatar. onSuccess only defers to the
            // base callback.
            new KJBitmap().display(order_head_image_iv, serverPeopleInfo.getAvater(),
                    new BitmapCallBack() {
                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                            order_head_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            order_head_image_iv.setImageResource(R.drawable.mrtx_chu);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            super.onSuccess(bitmap);
                        }
                    });
        }
        if (serverPeopleInfo.getWorkerName() == null || serverPeopleInfo.getWorkerName().equals("null") ||
                serverPeopleInfo.getWorkerName().equals("")) {
        } else {
            people_name_tv.setText(serverPeopleInfo.getWorkerName());
        }
//        人员信息

//        服务信息
        if (roomServerDsInfo.getImgUrl() == null || roomServerDsInfo.getImgUrl().equals("null") ||
                roomServerDsInfo.getImgUrl().equals("")) {
            room_service_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            room_service_image_iv.setImageResource(R.drawable.room_service_default);
        } else {
            // Same fallback rule as the avatar, using room_service_default for the service image.
            new KJBitmap().display(room_service_image_iv, roomServerDsInfo.getImgUrl(),
                    new BitmapCallBack() {
                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                            room_service_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            room_service_image_iv.setImageResource(R.drawable.room_service_default);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            super.onSuccess(bitmap);
                        }
                    });
        }
        if (roomServerDsInfo.getServeName() == null || roomServerDsInfo.getServeName().equals("null") ||
                roomServerDsInfo.getServeName().equals("")) {

        } else {
            room_service_title_tv.setText(roomServerDsInfo.getServeName());

        }
//服务时长
        if (roomServerDsInfo.getServeDuration() == null || roomServerDsInfo.getServeDuration().equals("null") ||
                roomServerDsInfo.getServeDuration().equals("")) {

        } else {
            // Depends on mContext, which onCreateView sets before initToView runs.
            room_service_server_time_tv.setText(roomServerDsInfo.getServeDuration() + mContext.getResources().getString(R.string.minute));
        }
//服务金额
        if (roomServerDsInfo.getServePrice() == null || roomServerDsInfo.getServePrice().equals("null") ||
                roomServerDsInfo.getServePrice().equals("")) {

        } else {
            room_service_salePrice_tv.setText(roomServerDsInfo.getServePrice() + mContext.getResources().getString(R.string.yuan_unit));
            // money_tv starts at the full service price; chooseCoupon later receives this view so
            // the presenter can rewrite the total.
            money_tv.setText(roomServerDsInfo.getServePrice() + mContext.getResources().getString(R.string.yuan_unit));
        }
//        服务信息
    }

    @Override
    public void clickPosition(int position) {
        switch (position) {
            case 6:
                if (couponInfolist != null && couponInfolist.size() > 0) {
                    ShowCouponsMenu();
                } else {
                    toastUtils.showToastInfo("not_get_data");
                }
                break;
        }

    }

    @OnClick(R.id.tv_submit_order)
    public void submintOrderClick() {

        // The presenter does the submission; its result comes back as a RoomServerOrderResult
        // event handled below.
        confirmServerOrderPresenter.submitServerOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: mContext must be set before ToastUtils and the presenter are created,
        // and views must be injected before initToView fills them.
        root = inflater.inflate(R.layout.fragment_confirm_server_order, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        toastUtils = new ToastUtils(mContext);
        confirmServerOrderPresenter = new ConfirmServerOrderPresenterIml(mContext, this);
        initToView();
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Flag 3 marks the coupon list among ArrayObject events; other flags are ignored, and each new
     * list replaces the previous one.
     */
    public void onEventMainThread(ArrayObject arrayObject) {
        if (arrayObject.getNumberFlag() == 3) {
            couponInfolist = arrayObject.getObjectArray();
        }
    }


    /**
     * The event's position indexes couponInfolist, so the list must already be set and the
     * position must be within its size.
     */
    public void onEventMainThread(ClickPosition clickPosition) {
        switch (clickPosition.getClickType()) {
            case "room_server_coupon_click":
                confirmServerOrderPresenter.chooseCoupon((CouponInfoModel) couponInfolist.get(clickPosition.getPosition()), money_tv);
                break;
        }
    }


    public void onEventMainThread(RoomServerOrderResult result) {  //成功交于支付页面处理
        Bundle bundle = new Bundle();
        // The pay page receives the result under "room_service_order_info".
        bundle.putSerializable("room_service_order_info",result);
        UIHelper.showSimpleBack(mContext, SimpleBackPage.PAY_ORDER,bundle);
    }



}
