/*
 * Binds DisCoverFragment's TabLayout and ViewPager fields by id from the inflated view. inject
 * fails on a missing id, and reset clears both fields.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class DisCoverFragment$$ViewInjector implements Injector<DisCoverFragment> {
  @Override public void inject(final Finder finder, final DisCoverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.find_viewPager, "field 'findViewPager'");
    target.findViewPager = finder.castView(view, R.id.find_viewPager, "field 'findViewPager'");
  }

  @Override public void reset(DisCoverFragment target) {
    target.tabs = null;
    target.findViewPager = null;
  }
}
