/*
 * Fills Register's five annotated view fields from the given source. bind finds each one by id as
 * a required view and casts it to the field's declared type. unbind clears the same five fields to
 * null. The quoted field names are the labels that appear in the error raised when a view is
 * missing or cannot be cast.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class Register$$ViewBinder<T extends com.ralsario.activitys.Register> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.img_back, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.rb_lady, "field 'mLadyRadioButton'");
    target.mLadyRadioButton = finder.castView(view, R.id.rb_lady, "field 'mLadyRadioButton'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mMobileEditText'");
    target.mMobileEditText = finder.castView(view, R.id.edit_mobile, "field 'mMobileEditText'");
    view = finder.findRequiredView(source, R.id.edit_passwd, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.edit_passwd, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'mGetMesgButton'");
    target.mGetMesgButton = finder.castView(view, R.id.btn_message, "field 'mGetMesgButton'");
  }

  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mLadyRadioButton = null;
    target.mMobileEditText = null;
    target.mPasswordEditText = null;
    target.mGetMesgButton = null;
  }
}
