/*
 * Copies the views of OpenVipActivity's layout into its @Bind fields and clears them again. bind
 * looks up each view by resource ID in source, casts it to the field's declared type and stores it
 * on the target. unbind sets the same seventeen fields back to null. bind must run after the
 * layout is inflated, and the field names in the description strings are what ButterKnife reports
 * when a lookup or cast fails.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * T is bounded by OpenVipActivity so the target's package-visible view fields can be assigned
 * directly, which works because this binder sits in the same package.
 */
public class OpenVipActivity$$ViewBinder<T extends OpenVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent from source, so every one of these seventeen
    // views must exist in the layout; the description string only names the field in that error.
    // The single view local is reused for each lookup.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    // castView narrows to the field's declared type, e.g. ImageView for mTitleLeftButton, so a
    // layout view of another type fails at bind time rather than at first use.
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.tv_coupon_hint, "field 'mCouponHintTextView'");
    target.mCouponHintTextView = finder.castView(view, R.id.tv_coupon_hint, "field 'mCouponHintTextView'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    // The ID select_vip_type feeds mSelectReturnCouponType: what counts is the ID-to-field pairing
    // used here, not how the names read.
    view = finder.findRequiredView(source, R.id.select_vip_type, "field 'mSelectReturnCouponType'");
    target.mSelectReturnCouponType = finder.castView(view, R.id.select_vip_type, "field 'mSelectReturnCouponType'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'mSelectCity'");
    target.mSelectCity = finder.castView(view, R.id.select_city, "field 'mSelectCity'");
    view = finder.findRequiredView(source, R.id.show_city_list, "field 'mSelectCityView'");
    target.mSelectCityView = finder.castView(view, R.id.show_city_list, "field 'mSelectCityView'");
    view = finder.findRequiredView(source, R.id.obtain_coupon_view, "field 'mObtainCouponView'");
    target.mObtainCouponView = finder.castView(view, R.id.obtain_coupon_view, "field 'mObtainCouponView'");
    view = finder.findRequiredView(source, R.id.paymethod_layout, "field 'mPaymethodLayout'");
    target.mPaymethodLayout = finder.castView(view, R.id.paymethod_layout, "field 'mPaymethodLayout'");
    view = finder.findRequiredView(source, R.id.cb_argee_protocols, "field 'mArgeeProtocolsCheckBox'");
    target.mArgeeProtocolsCheckBox = finder.castView(view, R.id.cb_argee_protocols, "field 'mArgeeProtocolsCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_protocols, "field 'mProtocolsTextView'");
    target.mProtocolsTextView = finder.castView(view, R.id.tv_protocols, "field 'mProtocolsTextView'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'mReloadButton'");
    target.mReloadButton = finder.castView(view, R.id.btn_reload, "field 'mReloadButton'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.tv_price, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.btn_pay, "field 'mPayButton'");
    view = finder.findRequiredView(source, R.id.balanceLayout, "field 'mBalanceLayout'");
    target.mBalanceLayout = finder.castView(view, R.id.balanceLayout, "field 'mBalanceLayout'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.tv_date, "field 'mDateTextView'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so the activity holds no view references
   * after unbinding; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mRightButton = null;
    target.mCouponHintTextView = null;
    target.mGridView = null;
    target.mSelectReturnCouponType = null;
    target.mSelectCity = null;
    target.mSelectCityView = null;
    target.mObtainCouponView = null;
    target.mPaymethodLayout = null;
    target.mArgeeProtocolsCheckBox = null;
    target.mProtocolsTextView = null;
    target.mReloadButton = null;
    target.mPriceTextView = null;
    target.mPayButton = null;
    target.mBalanceLayout = null;
    target.mDateTextView = null;
  }
}
