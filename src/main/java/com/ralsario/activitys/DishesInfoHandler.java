/*
 * Calls loadBigPicture on DishesInfo only for messages whose what is 110. Every other value
 * returns with no action.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

class DishesInfoHandler extends WeakHandler<DishesInfo>
{
  public DishesInfoHandler(DishesInfo dishesInfo)
  {
    super(dishesInfo);
  }

  @Override
  protected void onMessage(DishesInfo dishesInfo, Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 110:
    }
    dishesInfo.loadBigPicture();
  }
}
