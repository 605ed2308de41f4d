/*
 * Generated ButterKnife binder for ChangePassword: bind resolves seven views from the source by id
 * and casts each to its field type, and unbind nulls those fields so the activity no longer holds
 * the views.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class ChangePassword$$ViewBinder<T extends ChangePassword> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'navigationBarButton'");
    // castView converts to the declared field type, so a layout whose view under this id is
    // another widget type makes binding fail with an error naming the field.
    target.navigationBarButton = finder.castView(view, R.id.left_button, "field 'navigationBarButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    // The three password fields bound from here on are the inputs ChangePassword validates before
    // it sends anything.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.complete_button, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.complete_button, "field 'completeBtn'");
  }

  /**
   * unbind clears exactly the seven fields that bind set; a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.navigationBarButton = null;
    target.navigationBarTitle = null;
    target.mRightButton = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.completeBtn = null;
  }
}
