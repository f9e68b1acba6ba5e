/*
 * Binds the fields of a BonusActionDsFragment to views found in a source through ButterKnife's
 * Finder, and attaches a debounced click on the fast-sale button that calls the fragment's
 * fastSubmint. inject runs when the fragment's layout exists, and reset clears the same fields
 * later.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.R;

public class BonusActionDsFragment$$ViewInjector implements Injector<BonusActionDsFragment> {
  /**
   * Each findRequiredView looks up the id in source, and the quoted text names the field in the
   * error raised when the view is absent. castView casts to the field's declared type, while
   * applyLayout and serviceLayout are plain View fields, so they are assigned without casting.
   */
  public void inject(Finder finder, final BonusActionDsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_used_iv, "field 'isUsedIv'");
    target.isUsedIv = finder.castView(view, R.id.is_used_iv, "field 'isUsedIv'");
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout'");
    target.applyLayout = view;
    view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.serviceLayout = view;
    view = finder.findRequiredView(source, R.id.fast_sale_linear, "field 'fastSaleLinear'");
    target.fastSaleLinear = finder.castView(view, R.id.fast_sale_linear, "field 'fastSaleLinear'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.ds_image, "field 'ds_image_iv'");
    target.ds_image_iv = finder.castView(view, R.id.ds_image, "field 'ds_image_iv'");
    view = finder.findRequiredView(source, R.id.ds_name, "field 'ds_name_tv'");
    target.ds_name_tv = finder.castView(view, R.id.ds_name, "field 'ds_name_tv'");
    view = finder.findRequiredView(source, R.id.ds_price_change, "field 'ds_price_change_tv'");
    target.ds_price_change_tv = finder.castView(view, R.id.ds_price_change, "field 'ds_price_change_tv'");
    view = finder.findRequiredView(source, R.id.ds_original, "field 'ds_original_iv'");
    target.ds_original_iv = finder.castView(view, R.id.ds_original, "field 'ds_original_iv'");
    view = finder.findRequiredView(source, R.id.ds_sale_count, "field 'ds_sale_count_iv'");
    target.ds_sale_count_iv = finder.castView(view, R.id.ds_sale_count, "field 'ds_sale_count_iv'");
    view = finder.findRequiredView(source, R.id.enable_start, "field 'enable_start_tv'");
    target.enable_start_tv = finder.castView(view, R.id.enable_start, "field 'enable_start_tv'");
    view = finder.findRequiredView(source, R.id.enable_end, "field 'enable_end_tv'");
    target.enable_end_tv = finder.castView(view, R.id.enable_end, "field 'enable_end_tv'");
    view = finder.findRequiredView(source, R.id.rule_wv, "field 'rule_wv'");
    target.rule_wv = finder.castView(view, R.id.rule_wv, "field 'rule_wv'");
    // No field is kept for fast_sale_tv. It is still looked up as required, so a layout without it
    // fails here instead of silently losing the click.
    view = finder.findRequiredView(source, R.id.fast_sale_tv, "method 'fastSubmint'");
    // The debouncing listener drops rapid repeated taps, so one burst of clicks opens the submit
    // page once. target is final so that the anonymous class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.fastSubmint();
        }
      });
  }

  /**
   * Nulls all thirteen fields set in inject. The click listener stays attached to the view itself.
   */
  public void reset(BonusActionDsFragment target) {
    target.isUsedIv = null;
    target.applyLayout = null;
    target.serviceLayout = null;
    target.fastSaleLinear = null;
    target.mErrorLayout = null;
    target.ds_image_iv = null;
    target.ds_name_tv = null;
    target.ds_price_change_tv = null;
    target.ds_original_iv = null;
    target.ds_sale_count_iv = null;
    target.enable_start_tv = null;
    target.enable_end_tv = null;
    target.rule_wv = null;
  }
}
