/*
 * Binds CommonProblemFragment's web view and error layout by id for ButterKnife. reset nulls both
 * fields again.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class CommonProblemFragment$$ViewInjector implements Injector<CommonProblemFragment>{
    @Override
    public void reset(CommonProblemFragment target) {
        target.webView=null;
        target.mErrorLayout=null;
    }

    @Override
    public void inject(Finder finder, CommonProblemFragment target, Object source) {
        // Each lookup requires the view to exist in the source; the quoted field name is what a
        // failed lookup or cast reports.
        View view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view,R.id.webView,"field 'webView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view,R.id.error_layout,"field 'mErrorLayout'");

    }
}
