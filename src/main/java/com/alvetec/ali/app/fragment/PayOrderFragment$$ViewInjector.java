package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Binds PayOrderFragment's two payment-option rows as plain Views and its amount label as a
 * TextView, and nulls all three on reset; a missing id or a label of the wrong type makes inject
 * fail.
 */
public class PayOrderFragment$$ViewInjector implements Injector<PayOrderFragment> {
    public void inject(Finder finder, PayOrderFragment target, Object source) {
        target.zhifubaoLayout = finder.findRequiredView(source, R.id.zhifubaoLayout, "field 'zhifubaoLayout'");
        target.weixinLayout = finder.findRequiredView(source, R.id.weixinLayout, "field 'weixinLayout'");
        target.pay_money_tv = finder.castView(finder.findRequiredView(source, R.id.pay_money_tv, "field 'pay_money_tv'"), R.id.pay_money_tv, "field 'pay_money_tv'");
    }

    public void reset(PayOrderFragment target) {
        target.zhifubaoLayout = null;
        target.weixinLayout = null;
        target.pay_money_tv = null;
    }
}
