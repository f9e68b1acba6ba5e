/*
 * Binds SettingsFragment's cache-size label, logout row and push toggle to their layout views by
 * id, and sets them back to null in reset.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class SettingsFragment$$ViewInjector
  implements Injector<SettingsFragment>
{
  public void inject(Finder finder, final SettingsFragment target, Object source)
  {
    // findRequiredView fails with the quoted field name when the id is absent from the layout.
    // castView then checks the found view against the field's type.
    target.mTvCacheSize = finder.castView(finder.findRequiredView(source, R.id.cache_size, "field 'mTvCacheSize'"), R.id.cache_size, "field 'mTvCacheSize'");
    target.logoutLayout = finder.findRequiredView(source, R.id.show_logout_layout, "field 'logoutLayout'");
    target.noticeBtn = finder.castView(finder.findRequiredView(source, R.id.toggle_button, "field 'noticeBtn'"), R.id.toggle_button, "field 'noticeBtn'");
  }

  public void reset(SettingsFragment target)
  {
    target.mTvCacheSize = null;
    target.logoutLayout = null;
    target.noticeBtn = null;
  }
}
