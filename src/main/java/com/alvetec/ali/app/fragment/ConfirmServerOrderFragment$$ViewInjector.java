/*
 * Binds the views of ConfirmServerOrderFragment's inflated layout to its public fields and
 * connects the submit button to the fragment's submit handler. inject looks up each required view
 * by id through the Finder, casts it to the field's type and assigns it. reset nulls the same
 * eight fields so the fragment keeps no references to views from a destroyed layout. The submit
 * button gets a debouncing click listener instead of a field.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.R;

public class ConfirmServerOrderFragment$$ViewInjector implements Injector<ConfirmServerOrderFragment> {
  /**
   * Each findRequiredView fails with the quoted field description if source lacks the id, so a
   * layout missing any of these ids breaks here rather than later through a null field.
   */
  @Override public void inject(final Finder finder, final ConfirmServerOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.order_head_image_iv, "field 'order_head_image_iv'");
    target.order_head_image_iv = finder.castView(view, R.id.order_head_image_iv, "field 'order_head_image_iv'");
    view = finder.findRequiredView(source, R.id.people_name_tv, "field 'people_name_tv'");
    target.people_name_tv = finder.castView(view, R.id.people_name_tv, "field 'people_name_tv'");
    view = finder.findRequiredView(source, R.id.room_service_image_iv, "field 'room_service_image_iv'");
    target.room_service_image_iv = finder.castView(view, R.id.room_service_image_iv, "field 'room_service_image_iv'");
    view = finder.findRequiredView(source, R.id.room_service_title_tv, "field 'room_service_title_tv'");
    target.room_service_title_tv = finder.castView(view, R.id.room_service_title_tv, "field 'room_service_title_tv'");
    view = finder.findRequiredView(source, R.id.room_service_server_time_tv, "field 'room_service_server_time_tv'");
    target.room_service_server_time_tv = finder.castView(view, R.id.room_service_server_time_tv, "field 'room_service_server_time_tv'");
    view = finder.findRequiredView(source, R.id.room_service_salePrice_tv, "field 'room_service_salePrice_tv'");
    target.room_service_salePrice_tv = finder.castView(view, R.id.room_service_salePrice_tv, "field 'room_service_salePrice_tv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    // This view is only bound to a click handler and never stored, which is why its description
    // names the method and why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "method 'submintOrderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.submintOrderClick();
        }
      });
  }

  /**
   * Clears only the eight field bindings; the click listener set in inject stays on the submit
   * view.
   */
  @Override public void reset(ConfirmServerOrderFragment target) {
    target.recyclerView = null;
    target.order_head_image_iv = null;
    target.people_name_tv = null;
    target.room_service_image_iv = null;
    target.room_service_title_tv = null;
    target.room_service_server_time_tv = null;
    target.room_service_salePrice_tv = null;
    target.money_tv = null;
  }
}
