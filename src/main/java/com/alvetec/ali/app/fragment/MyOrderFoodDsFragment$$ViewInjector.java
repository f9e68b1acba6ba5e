package com.alvetec.ali.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Assigns and clears the five view fields of MyOrderFoodDsFragment. inject and reset must list the
 * same fields.
 */
public class MyOrderFoodDsFragment$$ViewInjector implements Injector<com.alvetec.ali.app.fragment.MyOrderFoodDsFragment> {
    @Override
    public void inject(final Finder finder, final com.alvetec.ali.app.fragment.MyOrderFoodDsFragment target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.food_img, "field 'foodIv'");
        target.foodIv = (ImageView) finder.castView(view, R.id.food_img, "field 'foodIv'");
        view = (View) finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = (TextView) finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = (View) finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'priceTv'");
    }

    /**
     * After reset every field is null, so no view may be touched until the next inject.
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
