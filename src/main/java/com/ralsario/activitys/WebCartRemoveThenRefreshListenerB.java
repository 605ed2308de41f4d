/*
 * Pressing the dialog's right button removes every selected DSFood from the DishesInfoWeb cart
 * with delFood and delAdditionFood. It then calls changeFoodCount with the held count, view and
 * flag. Pressing the left button changes nothing.
 */
package com.ralsario.activitys;

import android.widget.TextView;

import com.ralsario.models.DSFood;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog;

import java.util.Iterator;
import java.util.Map;

class WebCartRemoveThenRefreshListenerB
  implements PublicDialog.OnButtonClickListener
{
  final DishesInfoWeb activity;
  final Map selectedFoods;
  final CartUtil cartUtil;
  final int count;
  final TextView countView;
  final boolean flag;

  WebCartRemoveThenRefreshListenerB(DishesInfoWeb dishesInfoWeb, Map foods, CartUtil util, int count, TextView countView, boolean flag)
  {
    this.activity = dishesInfoWeb;
    this.selectedFoods = foods;
    this.cartUtil = util;
    this.count = count;
    this.countView = countView;
    this.flag = flag;
  }

  @Override
  public void onLeftClick()
  {
  }

  @Override
  public void onRightClick()
  {
    Iterator iterator = this.selectedFoods.values().iterator();
    while (iterator.hasNext())
    {
      DSFood food = (DSFood)iterator.next();
      this.cartUtil.delFood(this.activity.restaurant, food, (DSFood)this.activity.dishesMap.get(String.valueOf(food.PackagingBoxID)));
      this.cartUtil.delAdditionFood(this.activity.restaurant, food, (DSFood)this.activity.dishesMap.get(String.valueOf(food.PackagingBoxID)));
    }
    // This runs once, after all deletions, so the count update sees the reduced cart. An empty
    // selectedFoods comes straight here.
    this.activity.changeFoodCount(this.count, this.countView, this.flag);
  }
}
