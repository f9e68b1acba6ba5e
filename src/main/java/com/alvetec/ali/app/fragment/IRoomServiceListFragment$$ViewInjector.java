package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Sits in the same package as the fragment so it can assign the package-private mErrorLayout.
 * Moving either class breaks this.
 */
public class IRoomServiceListFragment$$ViewInjector<T extends com.alvetec.ali.app.fragment.IRoomServiceListFragment>
        implements Injector<T>
{
    public void inject(Finder finder, T target, Object source) {
        target.mErrorLayout = ((EmptyLayout)finder.castView((View)finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'"), 2131624085, "field 'mErrorLayout'"));

        target.mRefreshLayout = ((BGARefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131624237, "field 'mRefreshLayout'"), 2131624237, "field 'mRefreshLayout'"));

        target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131624238, "field 'recyclerView'"), 2131624238, "field 'recyclerView'"));
    }

    /**
     * Clears every field that inject sets. A field added to inject must also be nulled here.
     */
    public void reset(T target)
    {
        target.mErrorLayout = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
    }
}
