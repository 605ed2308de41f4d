/*
 * Binds the eight annotated view fields of a HomeAddressActivity to views looked up by resource ID
 * in the given source, and clears them again. bind has to run before the activity uses any of
 * those fields. unbind sets each one back to null so the activity stops holding the views.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class HomeAddressActivity$$ViewBinder<T extends HomeAddressActivity> implements ViewBinder<T> {
  /**
   * Each view is required: findRequiredView throws when the ID is absent from the source, and the
   * quoted field description is the text used in that error. castView then converts the found view
   * to the field's declared type, such as ImageView, Button or ListView.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton'");
    target.ivRightButton = finder.castView(view, R.id.iv_right_button, "field 'ivRightButton'");
    view = finder.findRequiredView(source, R.id.tv_add_or_use_address, "field 'mAddAddressButton'");
    target.mAddAddressButton = finder.castView(view, R.id.tv_add_or_use_address, "field 'mAddAddressButton'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.rl_emptyprompt, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.rl_emptyprompt, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadinglayout'");
    target.mLoadinglayout = finder.castView(view, R.id.loading_layout, "field 'mLoadinglayout'");
  }

  /**
   * Clears the same eight fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.rightButton = null;
    target.ivRightButton = null;
    target.mAddAddressButton = null;
    target.mListview = null;
    target.emptyLayout = null;
    target.mLoadinglayout = null;
  }
}
