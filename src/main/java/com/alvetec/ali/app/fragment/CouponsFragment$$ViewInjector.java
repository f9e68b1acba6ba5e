package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Binds the refresh layout, list and error layout of CouponsFragment by resource id.
 */
public class CouponsFragment$$ViewInjector implements Injector<CouponsFragment> {
  @Override public void inject(final Finder finder, final CouponsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624082, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, 2131624082, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131624174, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131624174, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, 2131624085, "field 'mErrorLayout'");
  }

  /**
   * Nulls every field set in inject, so the two methods must stay in step.
   */
  @Override public void reset(CouponsFragment target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }
}
