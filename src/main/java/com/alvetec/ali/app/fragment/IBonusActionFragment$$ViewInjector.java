/*
 * Binds the refresh layout, the list's RecyclerView and the error layout of IBonusActionFragment
 * from its inflated view. reset nulls the three fields once the fragment lets go of its view.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class IBonusActionFragment$$ViewInjector implements Injector<IBonusActionFragment> {
  public void inject(Finder finder, IBonusActionFragment target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is absent, so the layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.rl_testrecyclerview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_testrecyclerview_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_testrecyclerview_data, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_testrecyclerview_data, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  public void reset(IBonusActionFragment target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }
}
