/*
 * Copies the seven view references MoneySet declares out of its inflated layout into the
 * activity's fields, and clears them again. bind looks up each id with findRequiredView, which
 * fails with the quoted field description when the id is absent, then castView converts the view
 * to the field's declared type; unbind sets every one of those fields back to null so the activity
 * keeps no view references after teardown.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class MoneySet$$ViewBinder<T extends com.ralsario.activitys.MoneySet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair repeats the same lookup-then-cast pattern; the descriptive string only appears in
    // the error raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'right_button'");
    target.right_button = finder.castView(view, R.id.right_button, "field 'right_button'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.sendverificationcode, "field 'sendverificationcode'");
    target.sendverificationcode = finder.castView(view, R.id.sendverificationcode, "field 'sendverificationcode'");
    view = finder.findRequiredView(source, R.id.et_verificationcode, "field 'et_verificationcode'");
    target.et_verificationcode = finder.castView(view, R.id.et_verificationcode, "field 'et_verificationcode'");
    view = finder.findRequiredView(source, R.id.bton_comple, "field 'bton_comple'");
    target.bton_comple = finder.castView(view, R.id.bton_comple, "field 'bton_comple'");
  }

  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.right_button = null;
    target.et_money = null;
    target.sendverificationcode = null;
    target.et_verificationcode = null;
    target.bton_comple = null;
  }
}
