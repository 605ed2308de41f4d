/*
 * ButterKnife binder for MessageVerifyDialoge. bind looks up each of the five views by id from
 * source and casts it into the matching target field, and unbind sets the same five fields back to
 * null.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class MessageVerifyDialoge$$ViewBinder<T extends MessageVerifyDialoge> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // When the id is not found in source, findRequiredView raises an error naming the field given
    // here, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.sendverificationcode, "field 'sendverificationcode'");
    target.sendverificationcode = finder.castView(view, R.id.sendverificationcode, "field 'sendverificationcode'");
    view = finder.findRequiredView(source, R.id.et_verificationcode, "field 'et_verificationcode'");
    target.et_verificationcode = finder.castView(view, R.id.et_verificationcode, "field 'et_verificationcode'");
    view = finder.findRequiredView(source, R.id.btn_compe, "field 'btn_compe'");
    target.btn_compe = finder.castView(view, R.id.btn_compe, "field 'btn_compe'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the references to the views once the screen is unbound.
    target.cancel = null;
    target.sendverificationcode = null;
    target.et_verificationcode = null;
    target.btn_compe = null;
    target.btn_cancel = null;
  }
}
