package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Assigns the three view fields of StoreServiceListFragment from source by their ids. reset nulls
 * the same fields.
 */
public class StoreServiceListFragment$$ViewInjector implements Injector {

    public void inject(Finder finder, final StoreServiceListFragment target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bag_refreshlayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bag_refreshlayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (StoreServiceListFragment)target, source);
    }

    public void reset(StoreServiceListFragment target) {
        // Dropping these references lets the views be released after reset.
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mErrorLayout = null;
    }

    @Override
    public void reset(Object target) {
        // Untyped entry point. A target of any other type fails the cast.
        reset((StoreServiceListFragment)target);
    }
}
