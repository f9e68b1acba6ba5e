/*
 * Binds the service list fragment's recyclerView field to the view with id
 * recyclerView_store_service_list, failing if that view is absent; reset sets the field back to
 * null.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class StoreServiceDsServiceListFragment$$ViewInjector implements Injector<StoreServiceDsServiceListFragment> {
    public void inject(Finder finder, StoreServiceDsServiceListFragment target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_store_service_list, "field 'recyclerView'"), R.id.recyclerView_store_service_list, "field 'recyclerView'");
    }

    public void reset(StoreServiceDsServiceListFragment target) {
        target.recyclerView = null;
    }
}
