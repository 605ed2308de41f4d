/*
 * Binds the views of VipCenterActivity's layout to its fields, and clears them again, through
 * ButterKnife's Finder. bind looks up sixteen ids in source, casts each view to its field's
 * declared type and stores it on the target. unbind nulls the same sixteen fields. bind must run
 * before the activity touches any of these fields, and after unbind they all read as null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The type parameter is bounded by VipCenterActivity, so a subclass can be bound too; the binder
 * writes straight into the activity's package-visible fields.
 */
public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id in source, where findRequiredView throws an error
   * quoting the field description if the id is absent. castView then checks the view against the
   * field's type, and the view is stored only if both steps pass.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.imgV_head_icon, "field 'mHeadIconImageView'");
    target.mHeadIconImageView = finder.castView(view, R.id.imgV_head_icon, "field 'mHeadIconImageView'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.my_profile_info, "field 'myProfileInfo'");
    target.myProfileInfo = finder.castView(view, R.id.my_profile_info, "field 'myProfileInfo'");
    view = finder.findRequiredView(source, R.id.up_head_line, "field 'upHeadLine'");
    // upHeadLine is declared as a plain View, so it is stored without a castView step; vipCupLine
    // below is handled the same way.
    target.upHeadLine = view;
    view = finder.findRequiredView(source, R.id.vip_card_image, "field 'mVipCardImage'");
    target.mVipCardImage = finder.castView(view, R.id.vip_card_image, "field 'mVipCardImage'");
    view = finder.findRequiredView(source, R.id.tv_validity_period, "field 'mValidityPeriodTextView'");
    target.mValidityPeriodTextView = finder.castView(view, R.id.tv_validity_period, "field 'mValidityPeriodTextView'");
    view = finder.findRequiredView(source, R.id.tv_preferential_amount, "field 'mTotalAmoutTextView'");
    target.mTotalAmoutTextView = finder.castView(view, R.id.tv_preferential_amount, "field 'mTotalAmoutTextView'");
    view = finder.findRequiredView(source, R.id.vip_privilege, "field 'vipPrivilege'");
    target.vipPrivilege = finder.castView(view, R.id.vip_privilege, "field 'vipPrivilege'");
    view = finder.findRequiredView(source, R.id.vip_cup_line, "field 'vipCupLine'");
    target.vipCupLine = view;
    view = finder.findRequiredView(source, R.id.privilege_Layout, "field 'mPrivilegeLayout'");
    target.mPrivilegeLayout = finder.castView(view, R.id.privilege_Layout, "field 'mPrivilegeLayout'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = finder.castView(view, R.id.tv_description, "field 'mDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.btn_renewals_vip, "field 'mRenewalsVipButton'");
    target.mRenewalsVipButton = finder.castView(view, R.id.btn_renewals_vip, "field 'mRenewalsVipButton'");
    view = finder.findRequiredView(source, R.id.tv_vip_rule, "field 'mVipRuleTextView'");
    target.mVipRuleTextView = finder.castView(view, R.id.tv_vip_rule, "field 'mVipRuleTextView'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references afterwards. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mRightButton = null;
    target.mHeadIconImageView = null;
    target.mUserNameTextView = null;
    target.myProfileInfo = null;
    target.upHeadLine = null;
    target.mVipCardImage = null;
    target.mValidityPeriodTextView = null;
    target.mTotalAmoutTextView = null;
    target.vipPrivilege = null;
    target.vipCupLine = null;
    target.mPrivilegeLayout = null;
    target.mDescriptionTextView = null;
    target.mRenewalsVipButton = null;
    target.mVipRuleTextView = null;
  }
}
