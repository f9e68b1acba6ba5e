package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

public class SpecialActionFragment$$ViewInjector
  implements Injector
{
  public void inject(Finder finder, final SpecialActionFragment target, Object source)
  {
    target.mRefreshLayout = ((BGARefreshLayout)finder.castView(finder.findRequiredView(source, 2131624082, "field 'mRefreshLayout'"), 2131624082, "field 'mRefreshLayout'"));
    target.recyclerView = ((RecyclerView)finder.castView(finder.findRequiredView(source, 2131624266, "field 'recyclerView'"), 2131624266, "field 'recyclerView'"));
    target.mErrorLayout = ((EmptyLayout)finder.castView(finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'"), 2131624085, "field 'mErrorLayout'"));
  }

  /**
   * Casts target and delegates; any other type throws ClassCastException.
   */
  public void inject(Finder finder, Object target, Object source)
  {
    inject(finder, (SpecialActionFragment)target, source);
  }

  public void reset(SpecialActionFragment target)
  {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
  }

  public void reset(Object target)
  {
    reset((SpecialActionFragment)target);
  }
}
