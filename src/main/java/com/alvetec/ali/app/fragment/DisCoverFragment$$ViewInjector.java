package com.alvetec.ali.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the tab bar and pager of DisCoverFragment by resource id.
 */
public class DisCoverFragment$$ViewInjector implements Injector<DisCoverFragment> {
  @Override public void inject(final Finder finder, final DisCoverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624176, "field 'tabs'");
    target.tabs = finder.castView(view, 2131624176, "field 'tabs'");
    view = finder.findRequiredView(source, 2131624178, "field 'findViewPager'");
    target.findViewPager = finder.castView(view, 2131624178, "field 'findViewPager'");
  }

  /**
   * Nulls both fields set in inject, keeping the two methods in step.
   */
  @Override public void reset(DisCoverFragment target) {
    target.tabs = null;
    target.findViewPager = null;
  }
}
