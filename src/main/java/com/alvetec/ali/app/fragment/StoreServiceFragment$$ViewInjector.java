package com.alvetec.ali.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

// Generated code from Butter Knife. Do not modify!
public class StoreServiceFragment$$ViewInjector implements Injector {
  /**
   * Binds the tab layout and then the view pager by id; both must exist in the inflated layout.
   */
  public void inject(final Finder finder, final StoreServiceFragment target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.find_information_tab, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.find_information_tab, "field 'tabs'");
    view = (View) finder.findRequiredView(source, R.id.find_information_viewpager, "field 'findViewPager'");
    target.findViewPager = (ViewPager) finder.castView(view, R.id.find_information_viewpager, "field 'findViewPager'");
  }

  @Override
  public void inject(final Finder finder, Object target, Object source) {
    inject(finder, (StoreServiceFragment) target, source);
  }

  /**
   * Nulls both view references when the binding is reset, so the fragment no longer holds the
   * released views.
   */
  public void reset(StoreServiceFragment target) {
    target.tabs = null;
    target.findViewPager = null;
  }

  @Override
  public void reset(Object target) {
    reset((StoreServiceFragment) target);
  }
}
