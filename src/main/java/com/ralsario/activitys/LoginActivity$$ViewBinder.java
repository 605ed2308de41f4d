/*
 * Binds each view field of a LoginActivity to the view with the matching resource id, and releases
 * the fields again. bind looks up each id in the source through the Finder, casts the result to
 * the field's declared widget type and stores it on the target. unbind sets the same twenty fields
 * back to null, so the activity stops holding its views. No assignment depends on another, so the
 * order of the pairs does not matter.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.ProgressBarButton;
import com.ralsario.widget.TranslationLinearLayout;
import com.ralsario.widget.custompasswordview.CustomPasswordView;
import com.daojiagyttddrdesjgyh.R;

/**
 * The type parameter lets the same binder serve LoginActivity or any subclass that inherits these
 * fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each pair of lines finds a required view in source by id, then assigns it to one field. The
   * quoted description names that field in the error the Finder raises when the id is absent from
   * the inflated layout.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each value is consumed by the next
    // assignment before it is overwritten.
    view = finder.castView((View) finder.findRequiredView(source, R.id.come_back, "field 'mComeBack'"), R.id.come_back, "field 'mComeBack'");
    target.mComeBack = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.iv_close_dialog, "field 'mCloseDialog'"), R.id.iv_close_dialog, "field 'mCloseDialog'");
    target.mCloseDialog = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_dialog_title, "field 'mTvLoginDialogTitle'"), R.id.tv_login_dialog_title, "field 'mTvLoginDialogTitle'");
    target.mTvLoginDialogTitle = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'"), R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = (ClearEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext'"), R.id.btn_login_next, "field 'btnLoginNext'");
    target.btnLoginNext = (ProgressBarButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_send_message, "field 'mBtnSendMessage'"), R.id.btn_send_message, "field 'mBtnSendMessage'");
    target.mBtnSendMessage = (ProgressBarButton) view;
    // The layout must place a CustomPasswordView at this id, otherwise the cast on the next line
    // fails when the activity is created.
    view = finder.castView((View) finder.findRequiredView(source, R.id.npv_passwordview, "field 'mNumPasswordView'"), R.id.npv_passwordview, "field 'mNumPasswordView'");
    target.mNumPasswordView = (CustomPasswordView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.et_account_pwd, "field 'mEtAccountPwd'"), R.id.et_account_pwd, "field 'mEtAccountPwd'");
    target.mEtAccountPwd = (ClearEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_pic_msg, "field 'mBtnPicMsg'"), R.id.btn_pic_msg, "field 'mBtnPicMsg'");
    target.mBtnPicMsg = (ProgressBarButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_account_login, "field 'mTvShowAccountLogin'"), R.id.tv_show_account_login, "field 'mTvShowAccountLogin'");
    target.mTvShowAccountLogin = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_mobile_login, "field 'mBtnMobileLogin'"), R.id.btn_mobile_login, "field 'mBtnMobileLogin'");
    target.mBtnMobileLogin = (ProgressBarButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_account_login, "field 'mBtnAccountLogin'"), R.id.btn_account_login, "field 'mBtnAccountLogin'");
    target.mBtnAccountLogin = (ProgressBarButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_mobile, "field 'tvAccountMobile'"), R.id.tv_account_mobile, "field 'tvAccountMobile'");
    target.tvAccountMobile = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic_msg, "field 'mIvPicMsg'"), R.id.iv_pic_msg, "field 'mIvPicMsg'");
    target.mIvPicMsg = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.et_pic_msg, "field 'mEtPicMsg'"), R.id.et_pic_msg, "field 'mEtPicMsg'");
    target.mEtPicMsg = (ClearEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_moblie_login, "field 'mLLMoblieLogin'"), R.id.ll_moblie_login, "field 'mLLMoblieLogin'");
    target.mLLMoblieLogin = (LinearLayout) view;
    // This container is typed as TranslationLinearLayout rather than LinearLayout, because the
    // activity calls its move animation and status methods.
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_moblie_msg, "field 'mLLMoblieMsg'"), R.id.ll_moblie_msg, "field 'mLLMoblieMsg'");
    target.mLLMoblieMsg = (TranslationLinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_pic_msg, "field 'mLLPicMsg'"), R.id.ll_pic_msg, "field 'mLLPicMsg'");
    target.mLLPicMsg = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ll_account_login, "field 'mLLAccountLogin'"), R.id.ll_account_login, "field 'mLLAccountLogin'");
    target.mLLAccountLogin = (LinearLayout) view;
  }

  /**
   * The list here must match the fields set in bind. A field bound above but not cleared here
   * would keep its view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.mComeBack = null;
    target.mCloseDialog = null;
    target.mTvLoginDialogTitle = null;
    target.mEtMobile = null;
    target.btnLoginNext = null;
    target.mTvMobile = null;
    target.mBtnSendMessage = null;
    target.mNumPasswordView = null;
    target.mEtAccountPwd = null;
    target.mBtnPicMsg = null;
    target.mTvShowAccountLogin = null;
    target.mBtnMobileLogin = null;
    target.mBtnAccountLogin = null;
    target.tvAccountMobile = null;
    target.mIvPicMsg = null;
    target.mEtPicMsg = null;
    target.mLLMoblieLogin = null;
    target.mLLMoblieMsg = null;
    target.mLLPicMsg = null;
    target.mLLAccountLogin = null;
  }
}
