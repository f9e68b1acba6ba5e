package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Assigns the single recyclerView field; reset sets it back to null.
 */
public class StoreServiceDsServiceListFragment$$ViewInjector implements Injector<StoreServiceDsServiceListFragment> {
    public StoreServiceDsServiceListFragment$$ViewInjector() {
    }

    public void inject(Finder finder, StoreServiceDsServiceListFragment target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131624219, "field \'recyclerView\'"), 2131624219, "field \'recyclerView\'");
    }

    public void reset(StoreServiceDsServiceListFragment target) {
        target.recyclerView = null;
    }
}
