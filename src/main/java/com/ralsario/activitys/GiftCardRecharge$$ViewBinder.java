/*
 * ButterKnife binder for GiftCardRecharge. bind finds each of the six required views by id in the
 * source, casts it to the matching field's type and assigns it to the target. unbind nulls the
 * same six fields. A missing id makes findRequiredView fail during bind, before initViews touches
 * the fields.
 */
package com.ralsario.activitys;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class GiftCardRecharge$$ViewBinder<T extends GiftCardRecharge> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.left_button = finder.castView(finder.findRequiredView(source, R.id.left_button, "field 'left_button'"), R.id.left_button, "field 'left_button'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.right_button = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'right_button'"), R.id.right_button, "field 'right_button'");
    target.et_giftnum = finder.castView(finder.findRequiredView(source, R.id.et_giftnum, "field 'et_giftnum'"), R.id.et_giftnum, "field 'et_giftnum'");
    target.et_cardpassword = finder.castView(finder.findRequiredView(source, R.id.et_cardpassword, "field 'et_cardpassword'"), R.id.et_cardpassword, "field 'et_cardpassword'");
    target.buto_comple = finder.castView(finder.findRequiredView(source, R.id.buto_comple, "field 'buto_comple'"), R.id.buto_comple, "field 'buto_comple'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.right_button = null;
    target.et_giftnum = null;
    target.et_cardpassword = null;
    target.buto_comple = null;
  }
}
