/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again. inject
 * looks up each ID with findRequiredView, casts the view to the field's type with castView, and
 * gives the submit button a click listener that calls the fragment's click method. reset nulls
 * every field that inject set. The fragment starts this binding with ButterKnife.inject, and the
 * library finds this class by its name.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class ServerAppointTimeFragment$$ViewInjector implements Injector<ServerAppointTimeFragment> {
    @Override
    public void inject(Finder finder, final ServerAppointTimeFragment target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // ID, so every ID here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.server_dayRv, "field 'dayRv'");
        target.dayRv = finder.castView(view, R.id.server_dayRv, "field 'dayRv'");
        view = finder.findRequiredView(source, R.id.server_timeRv, "field 'timeRv'");
        target.timeRv = finder.castView(view, R.id.server_timeRv, "field 'timeRv'");
        // The description names both the field and the method because this one lookup serves the
        // button field and its click handler.
        view = finder.findRequiredView(source, R.id.server_submint, "field 'sunmintBnt' and method 'click'");
        target.sunmintBnt = finder.castView(view, R.id.server_submint, "field 'sunmintBnt'");
        // Here view still holds the submit button, so the listener goes on that button. The
        // debouncing listener ignores repeated clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it, and each accepted
                // click calls the fragment's click method.
                target.click();
            }
        });
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
        view = finder.findRequiredView(source, R.id.tech_image, "field 'tech_image'");
        target.tech_image = finder.castView(view, R.id.tech_image, "field 'tech_image'");
        view = finder.findRequiredView(source, R.id.tech_name, "field 'tech_name'");
        target.tech_name = finder.castView(view, R.id.tech_name, "field 'tech_name'");
        view = finder.findRequiredView(source, R.id.tech_introducation,"field 'tech_introducation'");
        target.tech_introducation = finder.castView(view,R.id.tech_introducation,"field 'tech_introducation'");
        view = finder.findRequiredView(source, R.id.tech_order_count,"field 'tech_order_count'");
        target.tech_order_count = finder.castView(view,R.id.tech_order_count,"field 'tech_order_count'");

        view = finder.findRequiredView(source, R.id.tech_ds_comment_body,"field 'tech_ds_comment_body'");
        target.tech_ds_comment_body = finder.castView(view,R.id.tech_ds_comment_body,"field 'tech_ds_comment_body'");
        view = finder.findRequiredView(source, R.id.tech_ds_comment_name,"field 'tech_ds_comment_name'");
        target.tech_ds_comment_name = finder.castView(view,R.id.tech_ds_comment_name,"field 'tech_ds_comment_name'");
        view = finder.findRequiredView(source, R.id.tech_ds_comment_date,"field 'tech_ds_comment_date'");
        target.tech_ds_comment_date = finder.castView(view,R.id.tech_ds_comment_date,"field 'tech_ds_comment_date'");
        // evaluation_more is declared as a plain View, so the lookup result is assigned directly
        // without a cast.
        target.evaluation_more=finder.findRequiredView(source,R.id.evaluation_more,"field 'evaluation_more'");
    }

    @Override
    public void reset(ServerAppointTimeFragment target) {
        // Only the field references are cleared; the listener stays attached to the button's view
        // object.
        target.dayRv = null;
        target.timeRv = null;
        target.sunmintBnt = null;
        target.mErrorLayout = null;
        target.tech_image = null;
        target.tech_name = null;
        target.tech_introducation = null;
        target.tech_order_count = null;
        target.tech_ds_comment_body=null;
        target.tech_ds_comment_name=null;
        target.tech_ds_comment_date=null;
        target.evaluation_more = null;
    }
}
