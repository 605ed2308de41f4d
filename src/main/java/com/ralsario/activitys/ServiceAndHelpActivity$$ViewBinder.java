/*
 * Copies the nine views of ServiceAndHelpActivity's layout into its fields by resource id, and
 * later sets those fields back to null. bind is called with the source that holds the views, and
 * it writes each field once. unbind must clear the same fields so the activity stops referencing
 * its views.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class ServiceAndHelpActivity$$ViewBinder<T extends ServiceAndHelpActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each line finds the view as required and casts it to the field's type. The quoted field name
    // is used only in the error message when the id is absent or the view has another type.
    target.mBack = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.left_button, "field 'mBack'"), R.id.left_button, "field 'mBack'"));
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'"));
    target.mRobotService = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_robot_service, "field 'mRobotService'"), R.id.ll_robot_service, "field 'mRobotService'"));
    target.mOnlineService = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_customer_service, "field 'mOnlineService'"), R.id.ll_customer_service, "field 'mOnlineService'"));
    target.mPhoneNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_service_phone, "field 'mPhoneNum'"), R.id.tv_service_phone, "field 'mPhoneNum'"));
    target.mServicePhonenum = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_service_phonenum, "field 'mServicePhonenum'"), R.id.ll_service_phonenum, "field 'mServicePhonenum'"));
    target.mLinearLayoutQuestion = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_question, "field 'mLinearLayoutQuestion'"), R.id.ll_question, "field 'mLinearLayoutQuestion'"));
    target.mDeliveryRange = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_delivery_range, "field 'mDeliveryRange'"), R.id.ll_delivery_range, "field 'mDeliveryRange'"));
    target.mSuggestion = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_suggestion, "field 'mSuggestion'"), R.id.ll_suggestion, "field 'mSuggestion'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clears exactly the fields set in bind, so after this call every bound field of the target is
    // null.
    target.mBack = null;
    target.mTitle = null;
    target.mRobotService = null;
    target.mOnlineService = null;
    target.mPhoneNum = null;
    target.mServicePhonenum = null;
    target.mLinearLayoutQuestion = null;
    target.mDeliveryRange = null;
    target.mSuggestion = null;
  }
}
