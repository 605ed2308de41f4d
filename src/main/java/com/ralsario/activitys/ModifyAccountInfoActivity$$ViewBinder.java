/*
 * Binds the seven views of ModifyAccountInfoActivity's layout to its fields and clears them again.
 * bind resolves each id through the Finder, fails with the quoted description when a view is
 * missing and casts the view to the field type. unbind nulls the same seven fields. The field
 * names differ from the layout ids; for example, left_button is stored in mTitleLeftButton.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class ModifyAccountInfoActivity$$ViewBinder<T extends ModifyAccountInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names the field rather than the id, so a missing left_button view is
    // reported as 'mTitleLeftButton'.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mTitileRightButton'");
    target.mTitileRightButton = finder.castView(view, R.id.right_button, "field 'mTitileRightButton'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mNickNameEditText'");
    target.mNickNameEditText = finder.castView(view, R.id.et_nickname, "field 'mNickNameEditText'");
    view = finder.findRequiredView(source, R.id.rb_lady, "field 'mLadyRadioButton'");
    target.mLadyRadioButton = finder.castView(view, R.id.rb_lady, "field 'mLadyRadioButton'");
    view = finder.findRequiredView(source, R.id.rb_sir, "field 'mSirRadioButton'");
    target.mSirRadioButton = finder.castView(view, R.id.rb_sir, "field 'mSirRadioButton'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.btn_confirm, "field 'mConfirmButton'");
  }

  /**
   * Releases every reference that bind set, so the activity keeps none of its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mTitileRightButton = null;
    target.mNickNameEditText = null;
    target.mLadyRadioButton = null;
    target.mSirRadioButton = null;
    target.mConfirmButton = null;
  }
}
