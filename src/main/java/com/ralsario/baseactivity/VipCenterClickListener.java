/*
 * Click listener for the VIP-expiry popup built in RalsarioActivityGroup.showTipPopup; tapping the
 * tip starts VipCenterActivity from the group activity.
 */
package com.ralsario.baseactivity;

import android.content.Intent;
import android.view.View;

import com.ralsario.activitys.VipCenterActivity;

final class VipCenterClickListener implements View.OnClickListener {

  final RalsarioActivityGroup activity;

  VipCenterClickListener(RalsarioActivityGroup activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, VipCenterActivity.class));
  }

}
