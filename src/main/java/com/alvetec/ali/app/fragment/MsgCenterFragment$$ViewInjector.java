package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Shares the package with MsgCenterFragment so it can assign the package-private mErrorLayout.
 */
public class MsgCenterFragment$$ViewInjector<T extends com.alvetec.ali.app.fragment.MsgCenterFragment>
        implements Injector<T>
{
    public void inject(Finder finder, T target, Object source) {
        target.mRefreshLayout = ((BGARefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131624082, "field 'mRefreshLayout'"), 2131624082, "field 'mRefreshLayout'"));

        target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131624213, "field 'recyclerView'"), 2131624213, "field 'recyclerView'"));

        target.mErrorLayout = ((EmptyLayout)finder.castView((View)finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'"), 2131624085, "field 'mErrorLayout'"));
    }

    /**
     * Nulls the same three fields inject assigns. Keep both lists in step when adding a view.
     */
    public void reset(T target)
    {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mErrorLayout = null;
    }
}
