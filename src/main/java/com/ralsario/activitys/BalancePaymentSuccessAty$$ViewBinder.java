/*
 * Wires the views of the balance payment success screen into the activity's fields through
 * ButterKnife's Finder, and clears them again. bind looks up each of 24 view ids in the source,
 * casts the found view to the field's declared type and stores it on the target; unbind sets the
 * same 24 fields back to null. bind must run before the activity touches any of these fields, and
 * after unbind every one of them is null, so any later access to them would fail.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The type bound on T lets this binder assign the activity's fields directly, which works only
 * because those fields are package-private and this class sits in the same package.
 */
public class BalancePaymentSuccessAty$$ViewBinder<T extends com.ralsario.activitys.BalancePaymentSuccessAty> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find-then-cast pair must name the
    // same id, or the cast would be applied to the wrong view.
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed or deleted view in the layout shows up here at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mLeftButton'");
    // castView converts the found view to the declared field type, here an ImageView; a different
    // widget class in the layout makes it fail with the same description.
    target.mLeftButton = finder.castView(view, R.id.left_button, "field 'mLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_stillneedtopay, "field 'tv_stillneedtopay'");
    target.tv_stillneedtopay = finder.castView(view, R.id.tv_stillneedtopay, "field 'tv_stillneedtopay'");
    view = finder.findRequiredView(source, R.id.tv_sendvoucher, "field 'tv_sendvoucher'");
    target.tv_sendvoucher = finder.castView(view, R.id.tv_sendvoucher, "field 'tv_sendvoucher'");
    view = finder.findRequiredView(source, R.id.sendvoucher_ll, "field 'sendvoucher_ll'");
    target.sendvoucher_ll = finder.castView(view, R.id.sendvoucher_ll, "field 'sendvoucher_ll'");
    view = finder.findRequiredView(source, R.id.butt_confirm, "field 'butt_confirm'");
    target.butt_confirm = finder.castView(view, R.id.butt_confirm, "field 'butt_confirm'");
    view = finder.findRequiredView(source, R.id.btn_mid, "field 'btn_mid'");
    target.btn_mid = finder.castView(view, R.id.btn_mid, "field 'btn_mid'");
    view = finder.findRequiredView(source, R.id.invite, "field 'invite'");
    target.invite = finder.castView(view, R.id.invite, "field 'invite'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_accumulativeintegral, "field 'tv_accumulativeintegral'");
    target.tv_accumulativeintegral = finder.castView(view, R.id.tv_accumulativeintegral, "field 'tv_accumulativeintegral'");
    view = finder.findRequiredView(source, R.id.lay_residual_title, "field 'lay_residual_title'");
    target.lay_residual_title = finder.castView(view, R.id.lay_residual_title, "field 'lay_residual_title'");
    view = finder.findRequiredView(source, R.id.tv_consumption, "field 'tv_consumption'");
    target.tv_consumption = finder.castView(view, R.id.tv_consumption, "field 'tv_consumption'");
    view = finder.findRequiredView(source, R.id.tv_residual, "field 'tv_residual'");
    target.tv_residual = finder.castView(view, R.id.tv_residual, "field 'tv_residual'");
    view = finder.findRequiredView(source, R.id.lay_residual, "field 'lay_residual'");
    target.lay_residual = finder.castView(view, R.id.lay_residual, "field 'lay_residual'");
    view = finder.findRequiredView(source, R.id.balance_layout, "field 'balance_layout'");
    target.balance_layout = finder.castView(view, R.id.balance_layout, "field 'balance_layout'");
    // The id and the field name differ here: the view with id viewflow fills the field gallery,
    // and the description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.viewflow, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.viewflow, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.viewflowindic_paymentsuccess, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.viewflowindic_paymentsuccess, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.layout_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.layout_gallery, "field 'layoutGallery'");
    view = finder.findRequiredView(source, R.id.payment_success_webview_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.payment_success_webview_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.payment_success_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.payment_success_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_webview, "field 'mLinearLayoutForWebView'");
    target.mLinearLayoutForWebView = finder.castView(view, R.id.ll_webview, "field 'mLinearLayoutForWebView'");
    view = finder.findRequiredView(source, R.id.balancepaymentsuccess_sl, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.balancepaymentsuccess_sl, "field 'mScrollView'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding; a field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mLeftButton = null;
    target.title = null;
    target.mRightButton = null;
    target.tv_text = null;
    target.tv_stillneedtopay = null;
    target.tv_sendvoucher = null;
    target.sendvoucher_ll = null;
    target.butt_confirm = null;
    target.btn_mid = null;
    target.invite = null;
    target.tv_integral = null;
    target.tv_accumulativeintegral = null;
    target.lay_residual_title = null;
    target.tv_consumption = null;
    target.tv_residual = null;
    target.lay_residual = null;
    target.balance_layout = null;
    target.gallery = null;
    target.mCircleIndicator = null;
    target.layoutGallery = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mLinearLayoutForWebView = null;
    target.mScrollView = null;
  }
}
