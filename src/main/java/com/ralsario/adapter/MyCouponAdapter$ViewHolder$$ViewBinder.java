/*
 * Implements ButterKnife's ViewBinder for MyCouponAdapter.ViewHolder. bind finds fifteen required
 * views by resource id in the source view, casts each one to its field's type and stores it in the
 * matching holder field. unbind sets the same fifteen fields back to null. ButterKnife.bind(this,
 * view) in the holder's constructor reaches this class through its name, which is the holder's
 * class name plus the "$$ViewBinder" suffix. The ids and field names here must stay in step with
 * the @Bind annotations on the holder.
 */
package com.ralsario.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * Bounding T by the holder type lets the same binder serve the holder and any subclass of it.
 */
public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated coupon row. finder supplies the lookup and cast helpers that report
   * errors using the quoted field descriptions.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is only held until it is cast into its
    // field.
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // row. A layout without any of these ids therefore breaks at bind time rather than with a
    // later null field.
    view = finder.findRequiredView(source, R.id.coupon_tv_ruduce_amount, "field 'tv_reduce_money'");
    // castView converts to the type of the field it is assigned to. A view of a different class
    // fails with the same field description.
    target.tv_reduce_money = finder.castView(view, R.id.coupon_tv_ruduce_amount, "field 'tv_reduce_money'");
    view = finder.findRequiredView(source, R.id.coupon_tv_amountLimit, "field 'tv_money_limit'");
    target.tv_money_limit = finder.castView(view, R.id.coupon_tv_amountLimit, "field 'tv_money_limit'");
    view = finder.findRequiredView(source, R.id.coupon_tv_areaLimit, "field 'tv_limitcondition'");
    target.tv_limitcondition = finder.castView(view, R.id.coupon_tv_areaLimit, "field 'tv_limitcondition'");
    view = finder.findRequiredView(source, R.id.coupon_tv_limitdetail, "field 'tv_morecondition'");
    target.tv_morecondition = finder.castView(view, R.id.coupon_tv_limitdetail, "field 'tv_morecondition'");
    view = finder.findRequiredView(source, R.id.coupon_tv_validdate, "field 'tv_effective_time'");
    target.tv_effective_time = finder.castView(view, R.id.coupon_tv_validdate, "field 'tv_effective_time'");
    view = finder.findRequiredView(source, R.id.coupon_tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.coupon_tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.show_catagory_icon, "field 'is_show_catagory_icon'");
    target.is_show_catagory_icon = finder.castView(view, R.id.show_catagory_icon, "field 'is_show_catagory_icon'");
    view = finder.findRequiredView(source, R.id.show_newuser_icon, "field 'is_show_newuser_icon'");
    target.is_show_newuser_icon = finder.castView(view, R.id.show_newuser_icon, "field 'is_show_newuser_icon'");
    view = finder.findRequiredView(source, R.id.coupon_tv_detailed, "field 'mCouponTvDetailed'");
    target.mCouponTvDetailed = finder.castView(view, R.id.coupon_tv_detailed, "field 'mCouponTvDetailed'");
    view = finder.findRequiredView(source, R.id.coupon_iv_changestatus, "field 'iv_rule_arror'");
    target.iv_rule_arror = finder.castView(view, R.id.coupon_iv_changestatus, "field 'iv_rule_arror'");
    // The names cross here: id linear_showrule goes into linear_changerulestatus, the tap target
    // for toggling rules. Id coupon_linear_showrule goes into linear_showrule, the panel that is
    // shown or hidden.
    view = finder.findRequiredView(source, R.id.linear_showrule, "field 'linear_changerulestatus'");
    target.linear_changerulestatus = finder.castView(view, R.id.linear_showrule, "field 'linear_changerulestatus'");
    view = finder.findRequiredView(source, R.id.coupon_btn_use, "field 'btn_usecoupon'");
    target.btn_usecoupon = finder.castView(view, R.id.coupon_btn_use, "field 'btn_usecoupon'");
    view = finder.findRequiredView(source, R.id.coupon_tv_userule, "field 'tv_userule'");
    target.tv_userule = finder.castView(view, R.id.coupon_tv_userule, "field 'tv_userule'");
    view = finder.findRequiredView(source, R.id.coupon_linear_showrule, "field 'linear_showrule'");
    target.linear_showrule = finder.castView(view, R.id.coupon_linear_showrule, "field 'linear_showrule'");
    view = finder.findRequiredView(source, R.id.show_historycouponbg, "field 'iv_show_historycouponbg'");
    target.iv_show_historycouponbg = finder.castView(view, R.id.show_historycouponbg, "field 'iv_show_historycouponbg'");
  }

  /**
   * Each field set in bind is cleared here so the holder no longer points at row views. A field
   * added to bind needs a matching line in this method.
   */
  @Override public void unbind(T target) {
    target.tv_reduce_money = null;
    target.tv_money_limit = null;
    target.tv_limitcondition = null;
    target.tv_morecondition = null;
    target.tv_effective_time = null;
    target.tv_description = null;
    target.is_show_catagory_icon = null;
    target.is_show_newuser_icon = null;
    target.mCouponTvDetailed = null;
    target.iv_rule_arror = null;
    target.linear_changerulestatus = null;
    target.btn_usecoupon = null;
    target.tv_userule = null;
    target.linear_showrule = null;
    target.iv_show_historycouponbg = null;
  }
}
