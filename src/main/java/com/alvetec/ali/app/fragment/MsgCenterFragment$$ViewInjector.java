/*
 * Binds the refresh layout, RecyclerView and EmptyLayout of a MsgCenterFragment to their ids in
 * the inflated source. inject looks up and casts each view through the Finder, and reset sets the
 * same three fields back to null.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class MsgCenterFragment$$ViewInjector<T extends com.alvetec.ali.app.fragment.MsgCenterFragment>
        implements Injector<T>
{
    public void inject(Finder finder, T target, Object source) {
        // If the id cannot be found in the source, findRequiredView fails and injection stops.
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'"), R.id.bga_refresh, "field 'mRefreshLayout'");

        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");

        target.mErrorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
    }

    public void reset(T target)
    {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mErrorLayout = null;
    }
}
