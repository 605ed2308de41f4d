/*
 * Connects PicMsgActivity's four annotated view fields to views in the given source. bind looks up
 * each one by id as a required view and casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class PicMsgActivity$$ViewBinder<T extends com.ralsario.activitys.PicMsgActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label used in the error raised when a view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog'");
    target.ivCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'");
    view = finder.findRequiredView(source, R.id.et_pic_msg, "field 'etPicMsg'");
    target.etPicMsg = finder.castView(view, R.id.et_pic_msg, "field 'etPicMsg'");
    view = finder.findRequiredView(source, R.id.iv_pic_msg, "field 'ivPicMsg'");
    target.ivPicMsg = finder.castView(view, R.id.iv_pic_msg, "field 'ivPicMsg'");
    view = finder.findRequiredView(source, R.id.btn_pic_msg, "field 'btnPicMsg'");
    target.btnPicMsg = finder.castView(view, R.id.btn_pic_msg, "field 'btnPicMsg'");
  }

  @Override public void unbind(T target) {
    target.ivCloseDialog = null;
    target.etPicMsg = null;
    target.ivPicMsg = null;
    target.btnPicMsg = null;
  }
}
