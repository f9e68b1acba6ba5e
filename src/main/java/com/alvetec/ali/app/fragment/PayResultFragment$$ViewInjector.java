package com.alvetec.ali.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Fills and clears PayResultFragment's image and text fields.
 */
public class PayResultFragment$$ViewInjector implements Injector {
    public void inject(Finder finder, PayResultFragment target, Object source) {
        target.pay_result_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pay_result_iv, "field 'pay_result_iv'"), R.id.pay_result_iv, "field 'pay_result_iv'");
        target.pay_info_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_info_tv, "field 'pay_info_tv'"), R.id.pay_info_tv, "field 'pay_info_tv'");
    }

    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (PayResultFragment) target, source);
    }

    /**
     * Nulls exactly the fields that inject sets.
     */
    public void reset(PayResultFragment target) {
        target.pay_result_iv = null;
        target.pay_info_tv = null;
    }

    @Override
    public void reset(Object target) {
        reset((PayResultFragment) target);
    }
}
