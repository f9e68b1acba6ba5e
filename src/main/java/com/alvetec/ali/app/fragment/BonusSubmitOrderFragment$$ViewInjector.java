/*
 * Binds the views of BonusSubmitOrderFragment's layout to its fields for ButterKnife, and clears
 * them again. inject looks up each required view by id in the given source, casts it to the
 * field's type and assigns it. reset sets the same eleven fields back to null. The fragment calls
 * ButterKnife.inject(this, root) in onCreateView, so these fields hold views only after that call.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class BonusSubmitOrderFragment$$ViewInjector implements Injector<BonusSubmitOrderFragment> {
    @Override
    public void reset(BonusSubmitOrderFragment target) {
        target.mErrorLayout = null;
        target.submitBtn = null;
        target.special_image_iv = null;
        target.bonus_order_name_tv = null;
        target.bonus_ds_price_tv = null;
        target.bonus_ds_orginal_tv = null;
        target.bonus_order_priceAll_tv = null;
        target.bonus_pay_money_tv = null;
        target.count_add_iv = null;
        target.count_minus_iv = null;
        target.order_count_tv = null;
    }

    @Override
    public void inject(Finder finder, BonusSubmitOrderFragment target, Object source) {
        // The same local is reused for every lookup, and only the cast result is kept on the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        // castView takes its target type from the field assigned, so mErrorLayout gets an
        // EmptyLayout and the buttons and text views get their own declared types.
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");

        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        view = finder.findRequiredView(source, R.id.special_image_iv, "field 'special_image_iv'");
        target.special_image_iv = finder.castView(view, R.id.special_image_iv, "field 'special_image_iv'");
        view = finder.findRequiredView(source, R.id.bonus_order_name_tv, "field 'bonus_order_name_tv'");
        target.bonus_order_name_tv = finder.castView(view, R.id.bonus_order_name_tv, "field 'bonus_order_name_tv'");
        view = finder.findRequiredView(source, R.id.bonus_ds_price_tv, "field 'bonus_ds_price_tv'");
        target.bonus_ds_price_tv = finder.castView(view, R.id.bonus_ds_price_tv, "field 'bonus_ds_price_tv'");
        view = finder.findRequiredView(source, R.id.bonus_ds_orginal_tv, "field 'bonus_ds_orginal_tv'");
        target.bonus_ds_orginal_tv = finder.castView(view, R.id.bonus_ds_orginal_tv, "field 'bonus_ds_orginal_tv'");
        view = finder.findRequiredView(source, R.id.bonus_order_priceAll_tv, "field 'bonus_order_priceAll_tv'");
        target.bonus_order_priceAll_tv = finder.castView(view, R.id.bonus_order_priceAll_tv, "field 'bonus_order_priceAll_tv'");
        view = finder.findRequiredView(source, R.id.bonus_pay_money_tv, "field 'bonus_pay_money_tv'");
        target.bonus_pay_money_tv = finder.castView(view, R.id.bonus_pay_money_tv, "field 'bonus_pay_money_tv'");
        view = finder.findRequiredView(source, R.id.count_add_iv, "field 'count_add_iv'");
        target.count_add_iv = finder.castView(view, R.id.count_add_iv, "field 'count_add_iv'");
        view = finder.findRequiredView(source, R.id.count_minus_iv, "field 'count_minus_iv'");
        target.count_minus_iv = finder.castView(view, R.id.count_minus_iv, "field 'count_minus_iv'");
        view = finder.findRequiredView(source, R.id.order_count_tv, "field 'order_count_tv'");
        target.order_count_tv = finder.castView(view, R.id.order_count_tv, "field 'order_count_tv'");
    }
}
