package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Binds six views and one click method. The view under each id must match its field's type, or the
 * cast throws.
 */
public class IMainFragment$$ViewInjector implements Injector<IMainFragment> {
  public void inject(Finder finder, final IMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624296, "field 'mDemoSlider'");
    target.mDemoSlider = (SliderLayout) finder.castView(view, 2131624296, "field 'mDemoSlider'");
    view = finder.findRequiredView(source, 2131624294, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, 2131624294, "field 'rv'");
    view = finder.findRequiredView(source, 2131624156, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, 2131624156, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131624293, "field 'recommendActionRv'");
    target.recommendActionRv = (RecyclerView) finder.castView(view, 2131624293, "field 'recommendActionRv'");
    view = finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) finder.castView(view, 2131624085, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, 2131624072, "field 'actionBarBack'");
    target.actionBarBack = (ImageButton) finder.castView(view, 2131624072, "field 'actionBarBack'");

    view = finder.findRequiredView(source, 2131624290, "method 'bonusMoreClick'");
    // The debounced listener drops rapid repeat clicks. bonusMoreClick adds its own btnClick
    // guard, which lasts until the next onResume.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.bonusMoreClick();
      }
    });
  }

  /**
   * Only the six field references are cleared. The click listener set in inject stays on its view.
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
