/*
 * Binds each view field of an EditAddressActivity to the view with the matching resource id in the
 * given source, and clears those fields again on unbind. bind looks every id up as required and
 * casts it to the field's declared type, so a layout lacking one of these ids fails during bind
 * with the quoted field name in the message. The fields are assigned directly, so they must stay
 * visible to this class, and the activity must not touch them after unbind.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  /**
   * Each lookup is done and assigned before the next one, so a failure part way leaves the earlier
   * fields set and the later ones untouched.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mTitleCompleteButton'");
    target.mTitleCompleteButton = finder.castView(view, R.id.right_button, "field 'mTitleCompleteButton'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'mTitleRightButton'");
    target.mTitleRightButton = finder.castView(view, R.id.iv_right_button, "field 'mTitleRightButton'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rd_lady, "field 'mLadyRadioButton'");
    target.mLadyRadioButton = finder.castView(view, R.id.rd_lady, "field 'mLadyRadioButton'");
    view = finder.findRequiredView(source, R.id.rd_sir, "field 'mSirRadioButton'");
    target.mSirRadioButton = finder.castView(view, R.id.rd_sir, "field 'mSirRadioButton'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_landmarkname, "field 'mLandmarkname'");
    target.mLandmarkname = finder.castView(view, R.id.tv_landmarkname, "field 'mLandmarkname'");
    view = finder.findRequiredView(source, R.id.et_doornum, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.et_doornum, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, R.id.btn_save, "field 'mSaveButton'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    // mViewState is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_state, "field 'mViewState'");
    target.mViewState = view;
    view = finder.findRequiredView(source, R.id.rlrl, "field 'mRlrl'");
    target.mRlrl = finder.castView(view, R.id.rlrl, "field 'mRlrl'");
  }

  /**
   * Releases all fourteen views set by bind so the activity no longer holds them; any use of a
   * field after this sees null.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.mTitle = null;
    target.mTitleCompleteButton = null;
    target.mTitleRightButton = null;
    target.mName = null;
    target.mLadyRadioButton = null;
    target.mSirRadioButton = null;
    target.mPhone = null;
    target.mLandmarkname = null;
    target.mAddress = null;
    target.mSaveButton = null;
    target.mScrollView = null;
    target.mViewState = null;
    target.mRlrl = null;
  }
}
