/*
 * Binds the fragment's tabs and findViewPager fields to the views with ids find_information_tab
 * and find_information_viewpager in the given source, each through findRequiredView and castView,
 * and reset sets both fields back to null so the views are no longer held.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

// Generated code from Butter Knife. Do not modify!
public class StoreServiceFragment$$ViewInjector implements Injector<StoreServiceFragment> {
  public void inject(final Finder finder, final StoreServiceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_information_tab, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.find_information_tab, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.find_information_viewpager, "field 'findViewPager'");
    target.findViewPager = finder.castView(view, R.id.find_information_viewpager, "field 'findViewPager'");
  }

  public void reset(StoreServiceFragment target) {
    target.tabs = null;
    target.findViewPager = null;
  }
}
