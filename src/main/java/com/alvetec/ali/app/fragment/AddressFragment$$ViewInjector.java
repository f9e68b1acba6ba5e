/*
 * Binds the two annotated view fields of AddressFragment. inject looks up each id in the source
 * through the Finder, with findRequiredView failing when the view is absent, and casts it into the
 * field. reset sets both fields back to null.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class AddressFragment$$ViewInjector implements Injector<AddressFragment> {
  @Override public void inject(Finder finder, final AddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");

    view = finder.findRequiredView(source, R.id.address_notice_tv, "field 'address_notice_tv'");
    target.address_notice_tv = finder.castView(view, R.id.address_notice_tv, "field 'address_notice_tv'");
  }

  @Override public void reset(AddressFragment target) {
    target.mErrorLayout = null;

    target.address_notice_tv = null;
  }
}
