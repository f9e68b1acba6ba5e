/*
 * Binds the evaluation text field, its length counter and the submit button for
 * EvaluationDsFragment, and nulls them in reset so the fragment no longer holds its views.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alvetec.ali.app.R;

public class EvaluationDsFragment$$ViewInjector implements Injector<EvaluationDsFragment> {
  public void inject(Finder finder, EvaluationDsFragment target, Object source) {
    View view;
    // Each id must be present in the inflated layout; findRequiredView throws, naming the field,
    // when it is not.
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.edit_hint, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.edit_hint, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
  }

  public void reset(EvaluationDsFragment target) {
    target.editText = null;
    target.hintText = null;
    target.submitBtn = null;
  }
}
