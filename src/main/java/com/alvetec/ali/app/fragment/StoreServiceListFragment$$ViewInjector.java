/*
 * ButterKnife view binder for StoreServiceListFragment. inject looks up three required views by id
 * in the given source, casts each one and stores it in the matching fragment field: the refresh
 * layout, the recycler view and the error layout. reset sets the same three fields back to null.
 * The fragment calls ButterKnife.inject in onCreateView, before any code that touches these
 * fields.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class StoreServiceListFragment$$ViewInjector implements Injector<StoreServiceListFragment> {

    public void inject(Finder finder, final StoreServiceListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bag_refreshlayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.bag_refreshlayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    /**
     * Undoes inject. After this, the fragment's view fields are null until the next inject.
     */
    public void reset(StoreServiceListFragment target) {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mErrorLayout = null;
    }
}
