/*
 * Binds the fragment's recyclerView field to the view with id recycle_view in the given source,
 * going through findRequiredView and castView, and reset sets that field back to null.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

// Generated code from Butter Knife. Do not modify!
public class StoreServiceDsTechListFragment$$ViewInjector implements Injector<StoreServiceDsTechListFragment> {
  public void inject(final Finder finder, final StoreServiceDsTechListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  public void reset(StoreServiceDsTechListFragment target) {
    target.recyclerView = null;
  }
}
