package com.alvetec.ali.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds addRv on inject and nulls it on reset.
 */
public class AddressAddFragment$$ViewInjector implements Injector {
    public void inject(Finder finder, AddressAddFragment target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131624152, "field 'addRv'");
        target.addRv = (RecyclerView)finder.castView(view, 2131624152, "field 'addRv'");
    }

    /**
     * Both overloads cast the target, so any other type throws ClassCastException.
     */
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (AddressAddFragment) target, source);
    }

    public void reset(AddressAddFragment target) {
        target.addRv = null;
    }

    @Override
    public void reset(Object target) {
        reset((AddressAddFragment) target);
    }
}
