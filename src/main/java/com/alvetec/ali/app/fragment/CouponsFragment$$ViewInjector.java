/*
 * Binds CouponsFragment's refresh layout, coupon RecyclerView and error layout by id from the
 * inflated view. inject fails on any missing id, and reset nulls the three fields again.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class CouponsFragment$$ViewInjector implements Injector<CouponsFragment> {
  @Override public void inject(final Finder finder, final CouponsFragment target, Object source) {
    View view;
    // CouponsFragment later reassigns mRefreshLayout with findViewById on this same id.
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_coupons, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_coupons, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void reset(CouponsFragment target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }
}
