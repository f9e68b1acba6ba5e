/*
 * Connects the fragment to its layout. inject looks up the RecyclerView by its resource id and
 * stores it in addRv, and fails if the view is missing. reset clears the field again.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class AddressAddFragment$$ViewInjector implements Injector<AddressAddFragment> {
    public void inject(Finder finder, AddressAddFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvAddress_selectAddress, "field 'addRv'");
        target.addRv = finder.castView(view, R.id.rvAddress_selectAddress, "field 'addRv'");
    }

    public void reset(AddressAddFragment target) {
        // Dropping the reference keeps the fragment from holding the old view after reset.
        target.addRv = null;
    }
}
