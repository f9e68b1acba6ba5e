/*
 * Binds the city fragment's rv field to the rv_city_choose view found in a source, and reset
 * clears that field again. The finder lookup fails when that id is missing from the layout.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class ICityChooseFragment$$ViewInjector implements Injector<ICityChooseFragment> {
  public void inject(Finder finder, final ICityChooseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_city_choose, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_city_choose, "field 'rv'");

  }

  public void reset(ICityChooseFragment target) {
    target.rv = null;
  }
}
