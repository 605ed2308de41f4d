/*
 * Binds eight views of the coupon-entry screen to same-named fields of the target activity, and
 * clears them again. bind looks up each resource id through the finder, casts the view to the
 * field's declared type and assigns it. The quoted text names the field in the finder's error
 * message. unbind sets the same eight fields back to null so the activity stops holding the views.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * The fields are assigned directly, so the target's bound fields must not be private and this
 * class must stay in their package.
 */
public class InputFavorableActivity$$ViewBinder<T extends com.ralsario.activitys.InputFavorableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field, when the id is absent from the source layout, so
   * every one of these ids must exist in the layout the activity uses.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.left_button, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.et_coupon, "field 'mEtCoupon'");
    target.mEtCoupon = finder.castView(view, R.id.et_coupon, "field 'mEtCoupon'");
    view = finder.findRequiredView(source, R.id.btn_addcoupon, "field 'mBtnAddCoupon'");
    target.mBtnAddCoupon = finder.castView(view, R.id.btn_addcoupon, "field 'mBtnAddCoupon'");
    view = finder.findRequiredView(source, R.id.list, "field 'mHistoryListView'");
    target.mHistoryListView = finder.castView(view, R.id.list, "field 'mHistoryListView'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.prompt, "field 'mPrompt'");
    view = finder.findRequiredView(source, R.id.btn_nocoupon, "field 'mBtnNoCoupon'");
    target.mBtnNoCoupon = finder.castView(view, R.id.btn_nocoupon, "field 'mBtnNoCoupon'");
  }

  /**
   * Resets exactly the fields that bind filled; a field added to bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.rightButton = null;
    target.mEtCoupon = null;
    target.mBtnAddCoupon = null;
    target.mHistoryListView = null;
    target.mPrompt = null;
    target.mBtnNoCoupon = null;
  }
}
