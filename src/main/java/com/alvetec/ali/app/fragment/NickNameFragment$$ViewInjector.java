/*
 * Binds NickNameFragment's label and edit box to views in the inflated layout and clears both
 * references on reset; inject fails if either id is missing or the view is not of the field's
 * type.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class NickNameFragment$$ViewInjector implements Injector<NickNameFragment> {
    public void inject(Finder finder, NickNameFragment target, Object source) {
        target.change_type_tv = finder.castView(finder.findRequiredView(source, R.id.change_type_tv, "field 'change_type_tv'"), R.id.change_type_tv, "field 'change_type_tv'");
        target.change_type_et = finder.castView(finder.findRequiredView(source, R.id.change_type_et, "field 'change_type_et'"), R.id.change_type_et, "field 'change_type_et'");
    }

    public void reset(NickNameFragment target) {
        target.change_type_tv = null;
        target.change_type_et = null;
    }
}
