/*
 * Binds six view fields of the main fragment from a source by id, and hooks the
 * textView_more_action view to bonusMoreClick. Each lookup goes through findRequiredView, which
 * fails when the id is absent. castView then converts the view to the field's type. reset nulls
 * the six fields but leaves the click listener on its view.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.R;

public class IMainFragment$$ViewInjector implements Injector<IMainFragment> {
  public void inject(Finder finder, final IMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'mDemoSlider'");
    target.mDemoSlider = finder.castView(view, R.id.slider, "field 'mDemoSlider'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recommend_act, "field 'recommendActionRv'");
    target.recommendActionRv = finder.castView(view, R.id.rv_recommend_act, "field 'recommendActionRv'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionBarBack'");
    target.actionBarBack = finder.castView(view, R.id.actionbar_back, "field 'actionBarBack'");

    // The more-action view is not kept in a field. Only its listener holds the target, and it
    // calls bonusMoreClick through a debouncing listener that filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.textView_more_action, "method 'bonusMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.bonusMoreClick();
      }
    });
  }

  /**
   * Clears the bound fields so the fragment no longer holds the old view tree.
   */
  public void reset(IMainFragment target) {
    target.mDemoSlider = null;
    target.rv = null;
    target.mRefreshLayout = null;
    target.recommendActionRv = null;
    target.mErrorLayout = null;
    target.actionBarBack = null;
  }
}
