/*
 * Fills the view fields of a Login screen from a view source and clears them again, following the
 * ButterKnife ViewBinder contract. bind looks up each of twenty-one ids with findRequiredView,
 * which fails with the quoted field description when a view is absent, and castView converts the
 * view to the field's declared type before it is stored. unbind sets the same twenty-one fields
 * back to null. bind and unbind must name the same fields, so a field added to Login needs a
 * lookup pair in bind and a null line in unbind.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * Generic in T so one binder serves Login and any subclass of it; because it writes the fields
 * directly, those fields in Login must stay visible to this package rather than private.
 */
public class Login$$ViewBinder<T extends Login> implements ViewBinder<T> {
  /**
   * source is handed unchanged to the finder, which decides how to search it; the one local view
   * holds each lookup only until it is cast and stored.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted string appears only in the error that a missing or mistyped view produces, and it
    // names the target field, so it should follow any rename of that field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.img_back, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.btn_account_login, "field 'mTextViewAccountLogin'");
    target.mTextViewAccountLogin = finder.castView(view, R.id.btn_account_login, "field 'mTextViewAccountLogin'");
    view = finder.findRequiredView(source, R.id.img_login_title_sign1, "field 'mImageViewAccountLogin'");
    target.mImageViewAccountLogin = finder.castView(view, R.id.img_login_title_sign1, "field 'mImageViewAccountLogin'");
    // ll_account_login is the header Login listens to for tab clicks, while llayout_account_login
    // further down is the panel Login shows or hides.
    view = finder.findRequiredView(source, R.id.ll_account_login, "field 'mLinearLayoutAccountLoginTitle'");
    target.mLinearLayoutAccountLoginTitle = finder.castView(view, R.id.ll_account_login, "field 'mLinearLayoutAccountLoginTitle'");
    view = finder.findRequiredView(source, R.id.btn_message_login, "field 'mTextViewMessageLogin'");
    target.mTextViewMessageLogin = finder.castView(view, R.id.btn_message_login, "field 'mTextViewMessageLogin'");
    view = finder.findRequiredView(source, R.id.img_login_title_sign2, "field 'mImageViewMessageLogin'");
    target.mImageViewMessageLogin = finder.castView(view, R.id.img_login_title_sign2, "field 'mImageViewMessageLogin'");
    view = finder.findRequiredView(source, R.id.ll_message_login, "field 'mLinearLayoutMessageLoginTitle'");
    target.mLinearLayoutMessageLoginTitle = finder.castView(view, R.id.ll_message_login, "field 'mLinearLayoutMessageLoginTitle'");
    view = finder.findRequiredView(source, R.id.edit_account_mobile, "field 'mAccountEditText'");
    target.mAccountEditText = finder.castView(view, R.id.edit_account_mobile, "field 'mAccountEditText'");
    view = finder.findRequiredView(source, R.id.edit_passwd, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.edit_passwd, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mVerificationCodeEditText'");
    target.mVerificationCodeEditText = finder.castView(view, R.id.et_verification_code, "field 'mVerificationCodeEditText'");
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'mGetVerificationCodeButton'");
    target.mGetVerificationCodeButton = finder.castView(view, R.id.btn_get_verification_code, "field 'mGetVerificationCodeButton'");
    // Login checks this layout's visibility to decide whether the typed verification code is
    // checked before a password login.
    view = finder.findRequiredView(source, R.id.verification_layout, "field 'mVerificationLayout'");
    target.mVerificationLayout = finder.castView(view, R.id.verification_layout, "field 'mVerificationLayout'");
    // Field names such as mAcountLoginButton and mMessageLoginButtom are spelled exactly as in
    // Login and must keep matching it.
    view = finder.findRequiredView(source, R.id.account_login, "field 'mAcountLoginButton'");
    target.mAcountLoginButton = finder.castView(view, R.id.account_login, "field 'mAcountLoginButton'");
    view = finder.findRequiredView(source, R.id.txt_register, "field 'mTextRegister'");
    target.mTextRegister = finder.castView(view, R.id.txt_register, "field 'mTextRegister'");
    view = finder.findRequiredView(source, R.id.btn_reset_password, "field 'mResetPasswordButton'");
    target.mResetPasswordButton = finder.castView(view, R.id.btn_reset_password, "field 'mResetPasswordButton'");
    view = finder.findRequiredView(source, R.id.llayout_account_login, "field 'mLinearLayoutAccountLogin'");
    target.mLinearLayoutAccountLogin = finder.castView(view, R.id.llayout_account_login, "field 'mLinearLayoutAccountLogin'");
    view = finder.findRequiredView(source, R.id.edit_message_mobile, "field 'mMessageMobileEditText'");
    target.mMessageMobileEditText = finder.castView(view, R.id.edit_message_mobile, "field 'mMessageMobileEditText'");
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'mButtonSendMessage'");
    target.mButtonSendMessage = finder.castView(view, R.id.btn_send_message, "field 'mButtonSendMessage'");
    view = finder.findRequiredView(source, R.id.edit_message_number, "field 'mMessageCodeEditText'");
    target.mMessageCodeEditText = finder.castView(view, R.id.edit_message_number, "field 'mMessageCodeEditText'");
    view = finder.findRequiredView(source, R.id.message_login, "field 'mMessageLoginButtom'");
    target.mMessageLoginButtom = finder.castView(view, R.id.message_login, "field 'mMessageLoginButtom'");
    view = finder.findRequiredView(source, R.id.llayout_message_login, "field 'mLinearLayoutMessageLogin'");
    target.mLinearLayoutMessageLogin = finder.castView(view, R.id.llayout_message_login, "field 'mLinearLayoutMessageLogin'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds its views after unbinding;
   * listeners already attached to those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTextViewAccountLogin = null;
    target.mImageViewAccountLogin = null;
    target.mLinearLayoutAccountLoginTitle = null;
    target.mTextViewMessageLogin = null;
    target.mImageViewMessageLogin = null;
    target.mLinearLayoutMessageLoginTitle = null;
    target.mAccountEditText = null;
    target.mPasswordEditText = null;
    target.mVerificationCodeEditText = null;
    target.mGetVerificationCodeButton = null;
    target.mVerificationLayout = null;
    target.mAcountLoginButton = null;
    target.mTextRegister = null;
    target.mResetPasswordButton = null;
    target.mLinearLayoutAccountLogin = null;
    target.mMessageMobileEditText = null;
    target.mButtonSendMessage = null;
    target.mMessageCodeEditText = null;
    target.mMessageLoginButtom = null;
    target.mLinearLayoutMessageLogin = null;
  }
}
