/*
 * Binds the seven views of VipPayResultActivity to its fields and clears them again. bind looks up
 * each id with findRequiredView, which fails with the quoted field name when a view is missing,
 * and then casts the view to the field's type. unbind sets every one of these fields back to null
 * so the activity no longer holds the views.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class VipPayResultActivity$$ViewBinder<T extends com.ralsario.activitys.VipPayResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message; it does not affect the lookup.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.tv_vip_successed_hint, "field 'mVipHintTextView'");
    target.mVipHintTextView = finder.castView(view, R.id.tv_vip_successed_hint, "field 'mVipHintTextView'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'mPayStatuImageLayout'");
    target.mPayStatuImageLayout = finder.castView(view, R.id.pay_status, "field 'mPayStatuImageLayout'");
    view = finder.findRequiredView(source, R.id.tv_vip_coupon_hint, "field 'mCouponTextView'");
    target.mCouponTextView = finder.castView(view, R.id.tv_vip_coupon_hint, "field 'mCouponTextView'");
    view = finder.findRequiredView(source, R.id.btn_look_at_vip, "field 'mLookAtVipButton'");
    target.mLookAtVipButton = finder.castView(view, R.id.btn_look_at_vip, "field 'mLookAtVipButton'");
    view = finder.findRequiredView(source, R.id.btn_order_connitue, "field 'mConnitueOrderButton'");
    target.mConnitueOrderButton = finder.castView(view, R.id.btn_order_connitue, "field 'mConnitueOrderButton'");
  }

  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mVipHintTextView = null;
    target.mPayStatuImageLayout = null;
    target.mCouponTextView = null;
    target.mLookAtVipButton = null;
    target.mConnitueOrderButton = null;
  }
}
