/*
 * Binds the store fragment's annotated view fields to views found by resource id in the given
 * source, and wires the location row's click to locationClick. inject must run before any of these
 * fields is read. reset reverses the field binding so the fragment keeps no views after they are
 * torn down.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.R;

public class StoreServiceDsFragment$$ViewInjector implements Injector<StoreServiceDsFragment> {
    /**
     * Each lookup is required: findRequiredView fails, naming the quoted field or method, when the
     * id is missing from source. castView then casts the view to the field's declared type.
     */
    public void inject(Finder finder, final StoreServiceDsFragment target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs_store_ds, "field 'tabs'"), R.id.tabs_store_ds, "field 'tabs'");
        target.findViewPager = finder.castView(finder.findRequiredView(source, R.id.findViewPager, "field 'findViewPager'"), R.id.findViewPager, "field 'findViewPager'");
        target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.imageIv = finder.castView(finder.findRequiredView(source, R.id.image_iv, "field 'imageIv'"), R.id.image_iv, "field 'imageIv'");
        target.shop_ds_distance_tv = finder.castView(finder.findRequiredView(source, R.id.shop_ds_distance_tv, "field 'shop_ds_distance_tv'"), R.id.shop_ds_distance_tv, "field 'shop_ds_distance_tv'");
        ((View) finder.findRequiredView(source, R.id.location_ll, "method 'locationClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.locationClick();
            }
        });
    }

    /**
     * Nulls exactly the seven fields that inject set; the click listener stays on the row view.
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
