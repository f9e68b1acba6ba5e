/*
 * Binds the three views that IRoomServiceListFragment declares with @InjectView into its fields
 * and clears them again. inject looks up each id in the source through the Finder and casts the
 * view to the field's type, and reset sets the same three fields back to null.
 */
package com.alvetec.ali.app.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class IRoomServiceListFragment$$ViewInjector<T extends com.alvetec.ali.app.fragment.IRoomServiceListFragment>
        implements Injector<T>
{
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView fails if the id is missing from the source, so a layout without any of
        // these views stops injection.
        target.mErrorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");

        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'mRefreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'mRefreshLayout'");

        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_room_service, "field 'recyclerView'"), R.id.recyclerView_room_service, "field 'recyclerView'");
    }

    public void reset(T target)
    {
        target.mErrorLayout = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
    }
}
