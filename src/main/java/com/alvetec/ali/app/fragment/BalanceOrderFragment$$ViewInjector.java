/*
 * Binds the views of BalanceOrderFragment's layout to its fields and clears them again. inject
 * looks up each id in the given source with findRequiredView, casts the view where the field is a
 * subtype of View, and stores it in the fragment. reset sets the same eighteen fields back to
 * null.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Implements ButterKnife's Injector for the fragment and writes the target's fields directly, so
 * those fields cannot be private to BalanceOrderFragment.
 */
public class BalanceOrderFragment$$ViewInjector implements Injector<BalanceOrderFragment> {
	@Override
	public void inject(final Finder finder, final BalanceOrderFragment target, Object source) {
		// One local view is reused for every lookup. Each pair of lines first finds the view,
		// failing with the quoted field description if the id is absent, then assigns it.
		View view;
		view = finder.findRequiredView(source, R.id.balanceIv, "field 'balanceIv'");
		target.balanceIv = finder.castView(view, R.id.balanceIv, "field 'balanceIv'");
		view = finder.findRequiredView(source, R.id.balanceImageLayout, "field 'balanceImageLayout'");
		// Fields typed as plain View take the found view as is, with no castView step.
		target.balanceImageLayout = view;
		view = finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout'");
		target.balanceLayout = view;
		view = finder.findRequiredView(source, R.id.selfIv, "field 'selfIv'");
		target.selfIv = finder.castView(view, R.id.selfIv, "field 'selfIv'");
		view = finder.findRequiredView(source, R.id.selfImageLayout, "field 'selfImageLayout'");
		target.selfImageLayout = view;
		view = finder.findRequiredView(source, R.id.selfLayout, "field 'selfLayout'");
		target.selfLayout = view;
		view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
		target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
		// The ids OrderMoneyTv and AllMoneyTv start with a capital letter while their fields do
		// not, so the description strings name the field rather than the id.
		view = finder.findRequiredView(source, R.id.OrderMoneyTv, "field 'orderMoneyTv'");
		target.orderMoneyTv = finder.castView(view, R.id.OrderMoneyTv, "field 'orderMoneyTv'");
		view = finder.findRequiredView(source, R.id.AllMoneyTv, "field 'allMoneyTv'");
		target.allMoneyTv = finder.castView(view, R.id.AllMoneyTv, "field 'allMoneyTv'");
		view = finder.findRequiredView(source, R.id.chooseAddressTv, "field 'chooseAddressTv'");
		target.chooseAddressTv = finder.castView(view, R.id.chooseAddressTv, "field 'chooseAddressTv'");
		view = finder.findRequiredView(source, R.id.noAddressTv, "field 'noAddressTv'");
		target.noAddressTv = finder.castView(view, R.id.noAddressTv, "field 'noAddressTv'");
		view = finder.findRequiredView(source, R.id.yesAddressTv, "field 'yesAddressTv'");
		target.yesAddressTv = view;
		view = finder.findRequiredView(source, R.id.addressNameTv, "field 'addressNameTv'");
		target.addressNameTv = finder.castView(view, R.id.addressNameTv, "field 'addressNameTv'");
		view = finder.findRequiredView(source, R.id.addressPhoneTv, "field 'addressPhoneTv'");
		target.addressPhoneTv = finder.castView(view, R.id.addressPhoneTv, "field 'addressPhoneTv'");
		view = finder.findRequiredView(source, R.id.addressInfoTv, "field 'addressInfoTv'");
		target.addressInfoTv = finder.castView(view, R.id.addressInfoTv, "field 'addressInfoTv'");
		view = finder.findRequiredView(source, R.id.shipTv, "field 'shipTv'");
		target.shipTv = finder.castView(view, R.id.shipTv, "field 'shipTv'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
		target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
	}

	@Override
	public void reset(BalanceOrderFragment target) {
		// Fields are nulled in the same order inject set them. After this, any code in the
		// fragment that reads these views gets null.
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
