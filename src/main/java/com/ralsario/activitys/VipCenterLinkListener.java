/*
 * Opens VipCenterActivity from DishesInfoWeb when the dialog's left button is pressed. The right
 * button has no action here.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class VipCenterLinkListener
  implements PublicDialog.OnButtonClickListener
{
  final DishesInfoWeb activity;

  VipCenterLinkListener(DishesInfoWeb dishesInfoWeb)
  {
    this.activity = dishesInfoWeb;
  }

  @Override
  public void onLeftClick()
  {
    Intent intent = new Intent(this.activity, VipCenterActivity.class);
    this.activity.startActivity(intent);
  }

  @Override
  public void onRightClick()
  {
  }
}
