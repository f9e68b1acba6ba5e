/*
 * ButterKnife view binder for StoreServiceServiceDsFragment. inject finds five required views by
 * id in the source and stores each one, cast to the field's type, in the fragment: price, duration
 * and name text views, the image view and the detail web view. reset nulls all five. The fragment
 * calls ButterKnife.inject in onCreateView before initDatas fills these views.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class StoreServiceServiceDsFragment$$ViewInjector implements Injector<StoreServiceServiceDsFragment> {

    public void inject(Finder finder, final StoreServiceServiceDsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cs_price, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.tv_cs_price, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.tv_servicetime, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.tv_servicetime, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.tv_servicename, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_servicename, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.iv_storeservice, "field 'imageIv'");
        target.imageIv = finder.castView(view, R.id.iv_storeservice, "field 'imageIv'");
        view = finder.findRequiredView(source, R.id.wv_product_detail, "field 'dsWebView'");
        target.dsWebView = finder.castView(view, R.id.wv_product_detail, "field 'dsWebView'");
    }

    /**
     * Clears every injected reference so the views can be released; they stay null until inject
     * runs again.
     */
    public void reset(StoreServiceServiceDsFragment target) {
        target.priceTv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.imageIv = null;
        target.dsWebView = null;
    }
}
