package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.widget.EmptyLayout;

/**
 * Binds every annotated view field of BalanceOrderFragment by its layout id. The description
 * strings name the Java fields, so renaming a field means updating its string here too.
 */
public class BalanceOrderFragment$$ViewInjector implements Injector<BalanceOrderFragment> {
	@Override
	public void inject(final Finder finder, final BalanceOrderFragment target, Object source) {
		View view;
		// Typed fields go through a second lookup with the view just found. Plain View fields take
		// it directly.
		view = (View) finder.findRequiredView(source, R.id.balanceIv, "field 'balanceIv'");
		target.balanceIv = (ImageView) finder.castView(view, R.id.balanceIv, "field 'balanceIv'");
		view = (View) finder.findRequiredView(source, R.id.balanceImageLayout, "field 'balanceImageLayout'");
		target.balanceImageLayout = (View) view;
		view = (View) finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout'");
		target.balanceLayout = (View) view;
		view = (View) finder.findRequiredView(source, R.id.selfIv, "field 'selfIv'");
		target.selfIv = (ImageView) finder.castView(view, R.id.selfIv, "field 'selfIv'");
		view = (View) finder.findRequiredView(source, R.id.selfImageLayout, "field 'selfImageLayout'");
		target.selfImageLayout = (View) view;
		view = (View) finder.findRequiredView(source, R.id.selfLayout, "field 'selfLayout'");
		target.selfLayout = (View) view;
		view = (View) finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
		target.submitBtn = (Button) finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
		view = (View) finder.findRequiredView(source, R.id.OrderMoneyTv, "field 'orderMoneyTv'");
		target.orderMoneyTv = (TextView) finder.castView(view, R.id.OrderMoneyTv, "field 'orderMoneyTv'");
		view = (View) finder.findRequiredView(source, R.id.AllMoneyTv, "field 'allMoneyTv'");
		target.allMoneyTv = (TextView) finder.castView(view, R.id.AllMoneyTv, "field 'allMoneyTv'");
		view = (View) finder.findRequiredView(source, R.id.chooseAddressTv, "field 'chooseAddressTv'");
		target.chooseAddressTv = (TextView) finder.castView(view, R.id.chooseAddressTv, "field 'chooseAddressTv'");
		view = (View) finder.findRequiredView(source, R.id.noAddressTv, "field 'noAddressTv'");
		target.noAddressTv = (TextView) finder.castView(view, R.id.noAddressTv, "field 'noAddressTv'");
		view = (View) finder.findRequiredView(source, R.id.yesAddressTv, "field 'yesAddressTv'");
		target.yesAddressTv = (View) view;
		view = (View) finder.findRequiredView(source, R.id.addressNameTv, "field 'addressNameTv'");
		target.addressNameTv = (TextView) finder.castView(view, R.id.addressNameTv, "field 'addressNameTv'");
		view = (View) finder.findRequiredView(source, R.id.addressPhoneTv, "field 'addressPhoneTv'");
		target.addressPhoneTv = (TextView) finder.castView(view, R.id.addressPhoneTv, "field 'addressPhoneTv'");
		view = (View) finder.findRequiredView(source, R.id.addressInfoTv, "field 'addressInfoTv'");
		target.addressInfoTv = (TextView) finder.castView(view, R.id.addressInfoTv, "field 'addressInfoTv'");
		view = (View) finder.findRequiredView(source, R.id.shipTv, "field 'shipTv'");
		target.shipTv = (TextView) finder.castView(view, R.id.shipTv, "field 'shipTv'");
		view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
		target.mErrorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
	}

	@Override
	public void reset(BalanceOrderFragment target) {
		target.balanceIv = null;
		target.balanceImageLayout = null;
		target.balanceLayout = null;
		target.selfIv = null;
		target.selfImageLayout = null;
		target.selfLayout = null;
		target.submitBtn = null;
		target.orderMoneyTv = null;
		target.allMoneyTv = null;
		target.chooseAddressTv = null;
		target.noAddressTv = null;
		target.yesAddressTv = null;
		target.addressNameTv = null;
		target.addressPhoneTv = null;
		target.addressInfoTv = null;
		target.shipTv = null;
		target.recyclerView = null;
		target.mErrorLayout = null;
	}
}
