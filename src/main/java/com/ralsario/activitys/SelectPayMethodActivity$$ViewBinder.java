/*
 * Finds each view that a SelectPayMethodActivity field is bound to by resource id and stores it in
 * that field, and clears the same nine fields on unbind. bind has to run before the activity uses
 * any of these views; after unbind they are all null again.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * Generic over subclasses of the activity, so the field assignments also work for a subclass
 * instance passed as the target.
 */
public class SelectPayMethodActivity$$ViewBinder<T extends SelectPayMethodActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each found view is cast to its field's declared
    // type before it is assigned.
    View view;
    // The quoted field description is what ButterKnife puts in its error when the id is missing
    // from source or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mBackButton'");
    target.mBackButton = finder.castView(view, R.id.left_button, "field 'mBackButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.tv_restaurant_name, "field 'mRestaurantNameTextView'");
    target.mRestaurantNameTextView = finder.castView(view, R.id.tv_restaurant_name, "field 'mRestaurantNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.tv_price, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.tv_address, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mOrderNumberTextView'");
    target.mOrderNumberTextView = finder.castView(view, R.id.tv_order_number, "field 'mOrderNumberTextView'");
    view = finder.findRequiredView(source, R.id.paymethod_layout, "field 'mPaymethodLayout'");
    target.mPaymethodLayout = finder.castView(view, R.id.paymethod_layout, "field 'mPaymethodLayout'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.btn_pay, "field 'mPayButton'");
  }

  @Override
  public void unbind(T target) {
    // Releases every view reference so the target no longer holds the view hierarchy once it is
    // unbound.
    target.mBackButton = null;
    target.mTitleTextView = null;
    target.rightButton = null;
    target.mRestaurantNameTextView = null;
    target.mPriceTextView = null;
    target.mAddressTextView = null;
    target.mOrderNumberTextView = null;
    target.mPaymethodLayout = null;
    target.mPayButton = null;
  }
}
