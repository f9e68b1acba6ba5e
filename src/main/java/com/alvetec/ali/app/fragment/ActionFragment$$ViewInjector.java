package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.widget.AutoLoadRecyclerView;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

/**
 * Binds the three annotated view fields of ActionFragment and clears them again in reset.
 */
public class ActionFragment$$ViewInjector implements Injector {
    /**
     * Each lookup carries the field name as its description string.
     */
    public void inject(final Finder finder, final ActionFragment target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131624082, "field 'mRefreshLayout'");

                target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, 2131624082, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, 2131624187, "field 'recyclerView'");

                target.recyclerView = (AutoLoadRecyclerView) finder.castView(view, 2131624187, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, 2131624085, "field 'mErrorLayout'");

                target.mErrorLayout = (EmptyLayout) finder.castView(view, 2131624085, "field 'mErrorLayout'");
    }

    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (ActionFragment) target, source);
    }

    /**
     * Nulls the view fields so the fragment holds no references to the old views.
     */
    public void reset(ActionFragment target) {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mErrorLayout = null;
    }

    @Override
    public void reset(Object target) {
        reset((ActionFragment) target);
    }
}
