/*
 * Binds PayResultFragment's outcome icon as an ImageView and its message as a TextView, nulling
 * both on reset; inject fails if either id is missing from the layout or holds another view type.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class PayResultFragment$$ViewInjector implements Injector<PayResultFragment> {
    public void inject(Finder finder, PayResultFragment target, Object source) {
        target.pay_result_iv = finder.castView(finder.findRequiredView(source, R.id.pay_result_iv, "field 'pay_result_iv'"), R.id.pay_result_iv, "field 'pay_result_iv'");
        target.pay_info_tv = finder.castView(finder.findRequiredView(source, R.id.pay_info_tv, "field 'pay_info_tv'"), R.id.pay_info_tv, "field 'pay_info_tv'");
    }

    public void reset(PayResultFragment target) {
        target.pay_result_iv = null;
        target.pay_info_tv = null;
    }
}
