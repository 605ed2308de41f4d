/*
 * Binds the nine view fields of AccountRecharge to views looked up by id in the given source, and
 * clears them again. bind must run before the activity touches any of these fields; unbind sets
 * all nine back to null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class AccountRecharge$$ViewBinder<T extends com.ralsario.activitys.AccountRecharge> implements ViewBinder<T> {
  /**
   * Each field is filled the same way. findRequiredView locates the id in the source through the
   * Finder, and castView converts it to the field's declared type. The quoted field text is what
   * ButterKnife puts in its error when a view is missing or has the wrong type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'right_button'");
    target.right_button = finder.castView(view, R.id.right_button, "field 'right_button'");
    view = finder.findRequiredView(source, R.id.et_rechargemoney, "field 'et_rechargemoney'");
    target.et_rechargemoney = finder.castView(view, R.id.et_rechargemoney, "field 'et_rechargemoney'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'");
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'");
    view = finder.findRequiredView(source, R.id.iv_bankcard, "field 'iv_bankcard'");
    target.iv_bankcard = finder.castView(view, R.id.iv_bankcard, "field 'iv_bankcard'");
    view = finder.findRequiredView(source, R.id.ll_bankcard, "field 'll_bankcard'");
    target.ll_bankcard = finder.castView(view, R.id.ll_bankcard, "field 'll_bankcard'");
    view = finder.findRequiredView(source, R.id.bton_recharge, "field 'bton_recharge'");
    target.bton_recharge = finder.castView(view, R.id.bton_recharge, "field 'bton_recharge'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.right_button = null;
    target.et_rechargemoney = null;
    target.iv_alipay = null;
    target.ll_alipay = null;
    target.iv_bankcard = null;
    target.ll_bankcard = null;
    target.bton_recharge = null;
  }
}
