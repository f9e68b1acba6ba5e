/*
 * Binds the three views DiscoverNewsFragment needs from its inflated layout, and clears them
 * again. inject runs once the view exists, and reset drops the references so the fragment no
 * longer holds them.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class DiscoverNewsFragment$$ViewInjector implements Injector<DiscoverNewsFragment> {
  public void inject(Finder finder, DiscoverNewsFragment target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so a layout missing
    // any of these three ids stops the binding.
    view = finder.findRequiredView(source, R.id.rl_testrecyclerview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_testrecyclerview_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  public void reset(DiscoverNewsFragment target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }
}
