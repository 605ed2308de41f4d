/*
 * Wires the Complaint screen's views to the activity's fields. bind looks up each of the eleven
 * layout ids in the source and casts the view to the field's type. Each field has to be present,
 * because findRequiredView throws when an id is missing. unbind sets the same eleven fields back
 * to null, so the activity holds no views after it runs.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * Binder for Complaint or any subclass of it; it writes straight into the activity's
 * package-visible fields.
 */
public class Complaint$$ViewBinder<T extends Complaint> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are used only in the error message when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup; castView then casts it to the type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.et_suggest_msg, "field 'mSuggestMsgEditText'");
    target.mSuggestMsgEditText = finder.castView(view, R.id.et_suggest_msg, "field 'mSuggestMsgEditText'");
    view = finder.findRequiredView(source, R.id.hintLayout, "field 'mHintLayout'");
    target.mHintLayout = finder.castView(view, R.id.hintLayout, "field 'mHintLayout'");
    view = finder.findRequiredView(source, R.id.img_one, "field 'screenshotImageView1'");
    target.screenshotImageView1 = finder.castView(view, R.id.img_one, "field 'screenshotImageView1'");
    view = finder.findRequiredView(source, R.id.img_two, "field 'screenshotImageView2'");
    target.screenshotImageView2 = finder.castView(view, R.id.img_two, "field 'screenshotImageView2'");
    view = finder.findRequiredView(source, R.id.img_three, "field 'screenshotImageView3'");
    target.screenshotImageView3 = finder.castView(view, R.id.img_three, "field 'screenshotImageView3'");
    view = finder.findRequiredView(source, R.id.et_complaint_type, "field 'mComplaint_type'");
    target.mComplaint_type = finder.castView(view, R.id.et_complaint_type, "field 'mComplaint_type'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.et_phone, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.send_button, "field 'mSendButton'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mRightButton = null;
    target.mSuggestMsgEditText = null;
    target.mHintLayout = null;
    target.screenshotImageView1 = null;
    target.screenshotImageView2 = null;
    target.screenshotImageView3 = null;
    target.mComplaint_type = null;
    target.mPhoneEditText = null;
    target.mSendButton = null;
  }
}
