/*
 * Binds the views of MessageVerifyPay's layout to its fields and later releases them. bind looks
 * up each id in the source through the Finder and casts the view to the field's declared type. If
 * a required view is absent, it fails with the quoted field description. unbind sets to null the
 * same nine fields that bind assigns.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class MessageVerifyPay$$ViewBinder<T extends MessageVerifyPay> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it throws, and the error names the
    // field given in the description string.
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'right_button'");
    target.right_button = finder.castView(view, R.id.right_button, "field 'right_button'");
    view = finder.findRequiredView(source, R.id.iv_openmessagever, "field 'iv_openmessagever'");
    target.iv_openmessagever = finder.castView(view, R.id.iv_openmessagever, "field 'iv_openmessagever'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so it is stored without a castView step; the same
    // applies to view_line1.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.ll_setmoney, "field 'll_setmoney'");
    target.ll_setmoney = finder.castView(view, R.id.ll_setmoney, "field 'll_setmoney'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line1 = view;
  }

  /**
   * Clearing every bound field drops the activity's references to its view tree, so the order here
   * does not matter.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.right_button = null;
    target.iv_openmessagever = null;
    target.tv_text = null;
    target.view_line = null;
    target.tv_money = null;
    target.ll_setmoney = null;
    target.view_line1 = null;
  }
}
