/*
 * Binds MyOrderFoodDsFragment's five views through ButterKnife's Finder. inject looks up and casts
 * each one and fails on a missing id or a wrong type. reset nulls them again.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Each field bound here is assigned by the fragment's initDatas, except contentTv, which is only
 * bound.
 */
public class MyOrderFoodDsFragment$$ViewInjector implements Injector<com.alvetec.ali.app.fragment.MyOrderFoodDsFragment> {
    @Override
    public void inject(final Finder finder, final com.alvetec.ali.app.fragment.MyOrderFoodDsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.food_img, "field 'foodIv'");
        target.foodIv = finder.castView(view, R.id.food_img, "field 'foodIv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    }

    /**
     * Clears the five fields, so the fragment drops its references to them.
     */
    @Override
    public void reset(com.alvetec.ali.app.fragment.MyOrderFoodDsFragment target) {
        target.foodIv = null;
        target.numTv = null;
        target.timeTv = null;
        target.contentTv = null;
        target.priceTv = null;
    }
}
