/*
 * Connects the fifteen view fields of a CouponDetail activity to the views in its layout, and
 * releases them again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and assigns it on the target; the quoted string names the field for error
 * messages. The first seven lookups cover the navigation bar and its buttons, and the remaining
 * eight cover the text views that show one coupon's details. unbind nulls the same fifteen fields.
 * Every lookup is required, so the layout given to bind must contain all fifteen ids.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class CouponDetail$$ViewBinder<T extends com.ralsario.activitys.CouponDetail> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its field immediately
    // after it is found.
    View view;
    // These navigation-bar lookups are required too, even for views CouponDetail never touches,
    // such as the search button and refresh text. A layout without them fails to bind.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mLeftButton'");
    target.mLeftButton = finder.castView(view, R.id.left_button, "field 'mLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.iv_search_button, "field 'mIvSearchButton'");
    target.mIvSearchButton = finder.castView(view, R.id.iv_search_button, "field 'mIvSearchButton'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'mIvRightButton'");
    target.mIvRightButton = finder.castView(view, R.id.iv_right_button, "field 'mIvRightButton'");
    view = finder.findRequiredView(source, R.id.tv_right_refesh, "field 'mTvRightRefesh'");
    target.mTvRightRefesh = finder.castView(view, R.id.tv_right_refesh, "field 'mTvRightRefesh'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    // The detail text views bound from here onward are the same ids that CouponDetail also looks
    // up on its own in bindViews.
    view = finder.findRequiredView(source, R.id.discretion, "field 'mDiscretion'");
    target.mDiscretion = finder.castView(view, R.id.discretion, "field 'mDiscretion'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.limit, "field 'mLimit'");
    target.mLimit = finder.castView(view, R.id.limit, "field 'mLimit'");
    view = finder.findRequiredView(source, R.id.use_time, "field 'mUseTime'");
    target.mUseTime = finder.castView(view, R.id.use_time, "field 'mUseTime'");
    view = finder.findRequiredView(source, R.id.use_type, "field 'mUseType'");
    target.mUseType = finder.castView(view, R.id.use_type, "field 'mUseType'");
    view = finder.findRequiredView(source, R.id.could_use_times, "field 'mCouldUseTimes'");
    target.mCouldUseTimes = finder.castView(view, R.id.could_use_times, "field 'mCouldUseTimes'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.use_area, "field 'mUseArea'");
    target.mUseArea = finder.castView(view, R.id.use_area, "field 'mUseArea'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so no view references outlive the binding; code
    // that runs after unbind must not read them.
    target.mLeftButton = null;
    target.mTitle = null;
    target.mRightButton = null;
    target.mIvSearchButton = null;
    target.mIvRightButton = null;
    target.mTvRightRefesh = null;
    target.mNavigationBar = null;
    target.mDiscretion = null;
    target.mName = null;
    target.mLimit = null;
    target.mUseTime = null;
    target.mUseType = null;
    target.mCouldUseTimes = null;
    target.mEndTime = null;
    target.mUseArea = null;
  }
}
