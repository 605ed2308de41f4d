/*
 * Connects the view fields of a Coupon activity to the views in its layout, and releases them
 * again. bind looks up each view by resource id in the given source, casts it to the type of the
 * matching field and stores it on the target. unbind sets the same nine fields back to null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class Coupon$$ViewBinder<T extends com.ralsario.activitys.Coupon> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name goes into its error
    // message. A layout missing any of these nine ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.left_button, "field 'navigationBarButton'");
    target.navigationBarButton = finder.castView(view, R.id.left_button, "field 'navigationBarButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.et_coupon, "field 'mEtCoupon'");
    target.mEtCoupon = finder.castView(view, R.id.et_coupon, "field 'mEtCoupon'");
    view = finder.findRequiredView(source, R.id.btn_addcoupon, "field 'mBtnAddCoupon'");
    target.mBtnAddCoupon = finder.castView(view, R.id.btn_addcoupon, "field 'mBtnAddCoupon'");
    view = finder.findRequiredView(source, R.id.linear_add, "field 'mLinearAddCoupon'");
    target.mLinearAddCoupon = finder.castView(view, R.id.linear_add, "field 'mLinearAddCoupon'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponListView'");
    target.couponListView = finder.castView(view, R.id.coupon_list, "field 'couponListView'");
    // The field named layout receives the view with id prompt, which Coupon shows as its
    // empty-list prompt.
    view = finder.findRequiredView(source, R.id.prompt, "field 'layout'");
    target.layout = finder.castView(view, R.id.prompt, "field 'layout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views go once the activity no longer needs them; any later
    // use of these fields would hit null.
    target.navigationBarButton = null;
    target.navigationBarTitle = null;
    target.mRightButton = null;
    target.mEtCoupon = null;
    target.mBtnAddCoupon = null;
    target.mLinearAddCoupon = null;
    target.couponListView = null;
    target.layout = null;
    target.loading_layout = null;
  }
}
