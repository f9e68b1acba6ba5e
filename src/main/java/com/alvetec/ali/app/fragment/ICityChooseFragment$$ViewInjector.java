package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The view found under this id must be a RecyclerView, or the cast throws.
 */
public class ICityChooseFragment$$ViewInjector implements Injector<ICityChooseFragment> {
  public void inject(Finder finder, final ICityChooseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624169, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, 2131624169, "field 'rv'");

  }

  /**
   * Clears rv so the fragment holds no reference to the released view.
   */
  public void reset(ICityChooseFragment target) {
    target.rv = null;
  }
}
