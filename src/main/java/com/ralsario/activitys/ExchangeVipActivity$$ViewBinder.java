/*
 * Binds the six views of ExchangeVipActivity by resource id and clears them again. bind looks up
 * each id in the source through the finder, which requires the view to exist and casts it to the
 * field's type, then stores it on the target. unbind sets the same six fields back to null so the
 * activity stops holding its views. The quoted field names appear only in the finder's error text.
 */
package com.ralsario.activitys;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class ExchangeVipActivity$$ViewBinder<T extends ExchangeVipActivity> implements ViewBinder<T>
{

  @Override
  public void bind(final Finder finder, final T target, Object source)
  {
    // A missing id makes findRequiredView fail here, during bind, rather than later when initViews
    // first uses the field.
    target.mTitleLeftButton = finder.castView(finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'"), R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleTextView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'"), R.id.title, "field 'mTitleTextView'");
    target.mExchangeVipHintTextView = finder.castView(finder.findRequiredView(source, R.id.tv_exchange_vip_hint, "field 'mExchangeVipHintTextView'"), R.id.tv_exchange_vip_hint, "field 'mExchangeVipHintTextView'");
    target.mExchangeVipEditText = finder.castView(finder.findRequiredView(source, R.id.et_coupon, "field 'mExchangeVipEditText'"), R.id.et_coupon, "field 'mExchangeVipEditText'");
    target.mExchangeVipButton = finder.castView(finder.findRequiredView(source, R.id.btn_exchange_vip, "field 'mExchangeVipButton'"), R.id.btn_exchange_vip, "field 'mExchangeVipButton'");
    target.mVipRuleTextView = finder.castView(finder.findRequiredView(source, R.id.tv_vip_rule, "field 'mVipRuleTextView'"), R.id.tv_vip_rule, "field 'mVipRuleTextView'");
  }

  @Override
  public void unbind(T target)
  {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mExchangeVipHintTextView = null;
    target.mExchangeVipEditText = null;
    target.mExchangeVipButton = null;
    target.mVipRuleTextView = null;
  }
}
