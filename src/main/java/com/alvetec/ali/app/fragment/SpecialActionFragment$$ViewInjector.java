/*
 * Binds SpecialActionFragment's refresh layout, list RecyclerView and error layout to their views
 * by id, and nulls all three in reset.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class SpecialActionFragment$$ViewInjector
  implements Injector<SpecialActionFragment>
{
  public void inject(Finder finder, final SpecialActionFragment target, Object source)
  {
    // Each required lookup fails with the quoted field name when the id is missing from the
    // inflated layout. castView then enforces the field's declared type.
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'"), R.id.bga_refresh, "field 'mRefreshLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_special_list, "field 'recyclerView'"), R.id.rv_special_list, "field 'recyclerView'");
    target.mErrorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
  }

  public void reset(SpecialActionFragment target)
  {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }
}
