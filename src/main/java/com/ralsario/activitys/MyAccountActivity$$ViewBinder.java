/*
 * Copies eleven view references of MyAccountActivity from its inflated layout into the activity's
 * fields, and nulls them all in unbind. Each lookup pairs a layout id with a field whose name can
 * differ from the id, such as title into mTitle or iv_head into mHeadImageView. findRequiredView
 * raises an error naming the field if the id is missing, and castView converts the view to the
 * field's declared type. Because of this, a layout change must keep these ids and types in step
 * with the field declarations.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class MyAccountActivity$$ViewBinder<T extends com.ralsario.activitys.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeadImageView'");
    target.mHeadImageView = finder.castView(view, R.id.iv_head, "field 'mHeadImageView'");
    // The headerImageLayout id and the three account_* ids must resolve to LinearLayouts, matching
    // the field types, or castView fails.
    view = finder.findRequiredView(source, R.id.headerImageLayout, "field 'mHeadImageLayout'");
    target.mHeadImageLayout = finder.castView(view, R.id.headerImageLayout, "field 'mHeadImageLayout'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, R.id.account_name, "field 'mAccountName'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.account_phone, "field 'mAccountPhone'");
    target.mAccountPhone = finder.castView(view, R.id.account_phone, "field 'mAccountPhone'");
    view = finder.findRequiredView(source, R.id.account_password, "field 'mAccountPassword'");
    target.mAccountPassword = finder.castView(view, R.id.account_password, "field 'mAccountPassword'");
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exit_login'");
    target.exit_login = finder.castView(view, R.id.exit_login, "field 'exit_login'");
  }

  /**
   * Clears the same eleven fields that bind set, leaving no view referenced through the activity
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.mTitle = null;
    target.mRightButton = null;
    target.mHeadImageView = null;
    target.mHeadImageLayout = null;
    target.name_tv = null;
    target.mAccountName = null;
    target.phone_tv = null;
    target.mAccountPhone = null;
    target.mAccountPassword = null;
    target.exit_login = null;
  }
}
