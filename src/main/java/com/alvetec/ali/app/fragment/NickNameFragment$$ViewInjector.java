package com.alvetec.ali.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.widget.ClearEditText;

public class NickNameFragment$$ViewInjector implements Injector {
    public void inject(Finder finder, NickNameFragment target, Object source) {
        target.change_type_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_type_tv, "field 'change_type_tv'"), R.id.change_type_tv, "field 'change_type_tv'");
        target.change_type_et = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.change_type_et, "field 'change_type_et'"), R.id.change_type_et, "field 'change_type_et'");
    }

    /**
     * Casts the untyped target, so any other type throws ClassCastException.
     */
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (NickNameFragment) target, source);
    }

    /**
     * Nulls exactly the fields that inject sets.
     */
    public void reset(NickNameFragment target) {
        target.change_type_tv = null;
        target.change_type_et = null;
    }

    @Override
    public void reset(Object target) {
        reset((NickNameFragment) target);
    }
}
