package com.alvetec.ali.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.togglebutton.ToggleButton;

public class SettingsFragment$$ViewInjector
  implements Injector
{
  public void inject(Finder finder, final SettingsFragment target, Object source)
  {
    target.mTvCacheSize = ((TextView)finder.castView(finder.findRequiredView(source, 2131624249, "field 'mTvCacheSize'"), 2131624249, "field 'mTvCacheSize'"));
    target.logoutLayout = ((View)finder.findRequiredView(source, 2131624255, "field 'logoutLayout'"));
    target.noticeBtn = ((ToggleButton)finder.castView(finder.findRequiredView(source, 2131624247, "field 'noticeBtn'"), 2131624247, "field 'noticeBtn'"));
  }

  /**
   * The untyped overloads cast and delegate; any other target type throws ClassCastException.
   */
  public void inject(Finder finder, Object target, Object source)
  {
    inject(finder, (SettingsFragment)target, source);
  }

  public void reset(SettingsFragment target)
  {
    target.mTvCacheSize = null;
    target.logoutLayout = null;
    target.noticeBtn = null;
  }

  public void reset(Object target)
  {
    reset((SettingsFragment)target);
  }
}
