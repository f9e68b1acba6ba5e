/*
 * Binds the order-detail views of MyOrderDsFragment to its fields through ButterKnife's Finder.
 * inject looks up each view by resource id in the given source and casts it to the field's type,
 * failing if the id is absent. reset sets the same fields back to null. inject has to run on an
 * inflated layout before the fragment reads any of these fields, which
 * MyOrderDsFragment.onCreateView does.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * ButterKnife's Injector contract: inject fills the target's views from a source, and reset
 * releases them again.
 */
public class MyOrderDsFragment$$ViewInjector implements Injector<com.alvetec.ali.app.fragment.MyOrderDsFragment> {
    /**
     * Looks up every field in one pass. findRequiredView throws when the layout lacks the id, so a
     * renamed or removed id in the layout breaks inflation here rather than later.
     */
    @Override
    public void inject(final Finder finder, final com.alvetec.ali.app.fragment.MyOrderDsFragment target, Object source) {
        // One local variable is reused for each lookup. Each view is assigned to its field
        // straight after its own lookup.
        View view;
        // The description string names the field, so a failing lookup or cast reports which field
        // it was for.
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
        // castView converts the plain View to the field's declared type, here RecyclerView. A
        // layout element of another class fails at this point.
        target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.tv_title_server, "field 'serverTitleTv'");
        target.serverTitleTv = finder.castView(view, R.id.tv_title_server, "field 'serverTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_title_room, "field 'roomTitleTv'");
        target.roomTitleTv = finder.castView(view, R.id.tv_title_room, "field 'roomTitleTv'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'phoneIv'");
        target.phoneIv = finder.castView(view, R.id.iv_phone, "field 'phoneIv'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'amountTv'");
        target.amountTv = finder.castView(view, R.id.tv_amount, "field 'amountTv'");
        view = finder.findRequiredView(source, R.id.tv_truth_money, "field 'truthMoneyTv'");
        target.truthMoneyTv = finder.castView(view, R.id.tv_truth_money, "field 'truthMoneyTv'");
        view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'CouponMoneyTv'");
        target.CouponMoneyTv = finder.castView(view, R.id.tv_coupon_money, "field 'CouponMoneyTv'");
        // The coupon, address, pay-time and finish-time layouts are stored without castView
        // because their fields are declared as plain View and only have their visibility changed.
        view = finder.findRequiredView(source, R.id.coupon_layout, "field 'haveCouponsLayout'");
        target.haveCouponsLayout = view;
        view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
        target.addressLayout = view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'addressNameTv'");
        target.addressNameTv = finder.castView(view, R.id.tv_name, "field 'addressNameTv'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'addressPhoneTv'");
        target.addressPhoneTv = finder.castView(view, R.id.tv_phone, "field 'addressPhoneTv'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'addressLocalTv'");
        target.addressLocalTv = finder.castView(view, R.id.tv_address, "field 'addressLocalTv'");
        view = finder.findRequiredView(source, R.id.tv_confirm_time, "field 'techConfirmTv'");
        target.techConfirmTv = finder.castView(view, R.id.tv_confirm_time, "field 'techConfirmTv'");
        view = finder.findRequiredView(source, R.id.tv_tech_name, "field 'techNameTv'");
        target.techNameTv = finder.castView(view, R.id.tv_tech_name, "field 'techNameTv'");
        view = finder.findRequiredView(source, R.id.tv_tech_phone, "field 'techPhoneTv'");
        target.techPhoneTv = finder.castView(view, R.id.tv_tech_phone, "field 'techPhoneTv'");
        view = finder.findRequiredView(source, R.id.tv_tech_service_count, "field 'techCountTv'");
        target.techCountTv = finder.castView(view, R.id.tv_tech_service_count, "field 'techCountTv'");
        view = finder.findRequiredView(source, R.id.tv_tech_introduction, "field 'techIntroducationTv'");
        target.techIntroducationTv = finder.castView(view, R.id.tv_tech_introduction, "field 'techIntroducationTv'");
        view = finder.findRequiredView(source, R.id.iv_avater, "field 'techIv'");
        target.techIv = finder.castView(view, R.id.iv_avater, "field 'techIv'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'orderSnTv'");
        target.orderSnTv = finder.castView(view, R.id.tv_order_number, "field 'orderSnTv'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'orderCreateTv'");
        target.orderCreateTv = finder.castView(view, R.id.tv_order_create_time, "field 'orderCreateTv'");
        view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'orderPayTv'");
        target.orderPayTv = finder.castView(view, R.id.tv_order_pay_time, "field 'orderPayTv'");
        view = finder.findRequiredView(source, R.id.tv_order_over_time, "field 'orderFinishTv'");
        target.orderFinishTv = finder.castView(view, R.id.tv_order_over_time, "field 'orderFinishTv'");
        // The two time-row containers are toggled by setOrderInfo, separately from the text views
        // inside them.
        view = finder.findRequiredView(source, R.id.layout_order_pay_time, "field 'orderPayLayout'");
        target.orderPayLayout = view;
        view = finder.findRequiredView(source, R.id.layout_order_over_time, "field 'orderFinishLayout'");
        target.orderFinishLayout = view;
    }

    /**
     * Nulls the same fields that inject set, so the fragment stops holding the views. Any use of
     * these fields after reset, before another inject, would hit null.
     */
    @Override
    public void reset(com.alvetec.ali.app.fragment.MyOrderDsFragment target) {
        target.recycleView = null;
        target.serverTitleTv = null;
        target.roomTitleTv = null;
        target.phoneIv = null;
        target.amountTv = null;
        target.truthMoneyTv = null;
        target.CouponMoneyTv = null;
        target.haveCouponsLayout = null;
        target.addressLayout = null;
        target.addressNameTv = null;
        target.addressPhoneTv = null;
        target.addressLocalTv = null;
        target.techConfirmTv = null;
        target.techNameTv = null;
        target.techPhoneTv = null;
        target.techCountTv = null;
        target.techIntroducationTv = null;
        target.techIv = null;
        target.orderSnTv = null;
        target.orderCreateTv = null;
        target.orderPayTv = null;
        target.orderFinishTv = null;
        target.orderPayLayout = null;
        target.orderFinishLayout = null;
    }
}
