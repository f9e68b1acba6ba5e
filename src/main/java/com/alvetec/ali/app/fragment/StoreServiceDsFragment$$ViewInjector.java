package com.alvetec.ali.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Fills the view fields of StoreServiceDsFragment from the inflated root and wires the click that
 * calls locationClick.
 */
public class StoreServiceDsFragment$$ViewInjector implements Injector<StoreServiceDsFragment> {
    public StoreServiceDsFragment$$ViewInjector() {
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public void inject(Finder finder, final StoreServiceDsFragment target, Object source) {
        target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131624273, "field \'mRefreshLayout\'"), 2131624273, "field \'mRefreshLayout\'");
        target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, 2131624109, "field \'tabs\'"), 2131624109, "field \'tabs\'");
        target.findViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131624110, "field \'findViewPager\'"), 2131624110, "field \'findViewPager\'");
        target.addressTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624577, "field \'addressTv\'"), 2131624577, "field \'addressTv\'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624576, "field \'nameTv\'"), 2131624576, "field \'nameTv\'");
        target.imageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131624578, "field \'imageIv\'"), 2131624578, "field \'imageIv\'");
        target.shop_ds_distance_tv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624575, "field \'shop_ds_distance_tv\'"), 2131624575, "field \'shop_ds_distance_tv\'");
        ((View) finder.findRequiredView(source, 2131624573, "method \'locationClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.locationClick();
            }
        });
    }

    /**
     * Only the view fields are cleared here; the click listener stays on its view.
     */
    public void reset(StoreServiceDsFragment target) {
        target.mRefreshLayout = null;
        target.tabs = null;
        target.findViewPager = null;
        target.addressTv = null;
        target.nameTv = null;
        target.imageIv = null;
        target.shop_ds_distance_tv = null;
    }
}
