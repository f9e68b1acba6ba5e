/*
 * Binds three views of the inflated layout to the target fragment's fields by resource id, then
 * clears those fields on reset. Each field is looked up as a required view and cast to the field's
 * type, and the quoted field name labels the view if it is missing.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class ApplyStoreFragment$$ViewInjector implements Injector<com.alvetec.ali.app.fragment.ApplyStoreFragment>
	{
		@Override
		public void inject(Finder finder, final com.alvetec.ali.app.fragment.ApplyStoreFragment target, Object source)
		{
			View view;
			// Refresh layout, recycler view and error layout are bound in that order, each by one
			// lookup followed by one cast.
			view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'");
			target.mRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'mRefreshLayout'");
			view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
			target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
			view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
			target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
		}

		@Override
		public void reset(com.alvetec.ali.app.fragment.ApplyStoreFragment target)
		{
			// Nulling the three fields leaves the fragment holding no references to views of a
			// layout it no longer uses.
			target.mRefreshLayout = null;
			target.recyclerView = null;
			target.mErrorLayout = null;
		}

	}
