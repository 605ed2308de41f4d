/*
 * Fills the view fields of an Authenticate activity from its layout and clears them again. bind
 * looks up each view by resource id in the given source through the ButterKnife finder, casts it
 * to the field's declared type and stores it on the target. The quoted field name only labels the
 * error raised when a required view is missing. unbind nulls the same seven fields so the target
 * stops holding those views, so the two methods must change together whenever a field is added or
 * removed.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class Authenticate$$ViewBinder<T extends com.ralsario.activitys.Authenticate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // left_button, title and right_button are shared navigation-bar ids; here they fill target
    // fields with different names.
    view = finder.findRequiredView(source, R.id.left_button, "field 'navigationBarButton'");
    target.navigationBarButton = finder.castView(view, R.id.left_button, "field 'navigationBarButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.tv_phone, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.et_verification_code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'mGetVerificationCodeButton'");
    target.mGetVerificationCodeButton = finder.castView(view, R.id.btn_get_verification_code, "field 'mGetVerificationCodeButton'");
    view = finder.findRequiredView(source, R.id.done, "field 'completeRegistButton'");
    target.completeRegistButton = finder.castView(view, R.id.done, "field 'completeRegistButton'");
  }

  @Override public void unbind(T target) {
    target.navigationBarButton = null;
    target.navigationBarTitle = null;
    target.mRightButton = null;
    target.mPhoneTextView = null;
    target.codeEditText = null;
    target.mGetVerificationCodeButton = null;
    target.completeRegistButton = null;
  }
}
