package com.alvetec.ali.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

/**
 * Assigns the five view fields of StoreServiceServiceDsFragment from source by their ids. Each
 * lookup is independent, so the order does not matter.
 */
public class StoreServiceServiceDsFragment$$ViewInjector implements Injector {

    public void inject(Finder finder, final StoreServiceServiceDsFragment target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_cs_price, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.tv_cs_price, "field 'priceTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_servicetime, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.tv_servicetime, "field 'timeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_servicename, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.tv_servicename, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_storeservice, "field 'imageIv'");
        target.imageIv = (ImageView) finder.castView(view, R.id.iv_storeservice, "field 'imageIv'");
        view = (View) finder.findRequiredView(source, R.id.wv_product_detail, "field 'dsWebView'");
        target.dsWebView = (WebView) finder.castView(view, R.id.wv_product_detail, "field 'dsWebView'");
    }

    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (StoreServiceServiceDsFragment)target, source);
    }

    public void reset(StoreServiceServiceDsFragment target) {
        // Nulls exactly the fields inject sets, so no view is still referenced afterwards.
        target.priceTv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.imageIv = null;
        target.dsWebView = null;
    }

    @Override
    public void reset(Object target) {
        // Untyped entry point. A target of any other type fails the cast.
        reset((StoreServiceServiceDsFragment)target);
    }
}
