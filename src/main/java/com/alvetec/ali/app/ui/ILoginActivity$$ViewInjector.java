package com.alvetec.ali.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.widget.ClearEditText;

/**
 * Each view is looked up by id. The code button's single view receives both the secodeBtn field
 * and the sendSecodeBtn listener.
 */
public class ILoginActivity$$ViewInjector implements Injector<ILoginActivity> {
    public void inject(Finder finder, final ILoginActivity target, Object source) {
        target.userPhoneEditText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, 2131624095, "field \'userPhoneEditText\'"), 2131624095, "field \'userPhoneEditText\'");
        View view = (View) finder.findRequiredView(source, 2131624099, "field \'secodeBtn\' and method \'sendSecodeBtn\'");
        target.secodeBtn = (Button) finder.castView(view, 2131624099, "field \'secodeBtn\'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sendSecodeBtn();
            }
        });
        target.seCodeEditText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, 2131624098, "field \'seCodeEditText\'"), 2131624098, "field \'seCodeEditText\'");
        ((View) finder.findRequiredView(source, 2131624100, "method \'submitClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131624091, "method \'backIvClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backIvClick();
            }
        });
    }

    /**
     * Only the fields are cleared. Listeners set on the views stay attached.
     */
    public void reset(ILoginActivity target) {
        target.userPhoneEditText = null;
        target.secodeBtn = null;
        target.seCodeEditText = null;
    }
}
