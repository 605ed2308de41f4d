/*
 * Confirm handler on DishesInfo. On the right button, each food in selectedFoods is removed from
 * the cart with delFood and then delAdditionFood. Only after all of them is applyFoodCountChange
 * called with the stored count, view and flag. The left button does nothing.
 */
package com.ralsario.activitys;

import android.widget.TextView;

import com.ralsario.models.DSFood;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog;

import java.util.Iterator;
import java.util.Map;

class DishesInfoRemoveFoodsAndRefreshListener
  implements PublicDialog.OnButtonClickListener
{
  final DishesInfo activity;
  final Map selectedFoods;
  final CartUtil cartUtil;
  final int count;
  final TextView countView;
  final boolean flag;

  DishesInfoRemoveFoodsAndRefreshListener(DishesInfo dishesInfo, Map foods, CartUtil util, int count, TextView countView, boolean flag)
  {
    this.activity = dishesInfo;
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
    while (true)
    {
      if (!iterator.hasNext())
      {
        this.activity.applyFoodCountChange(this.count, this.countView, this.flag);
        return;
      }
      DSFood food = (DSFood)iterator.next();
      // The food's packaging box is looked up in dishesMap by PackagingBoxID as a string. If the
      // key is missing, null is passed to both deletions.
      this.cartUtil.delFood(this.activity.currentRestaurant, food, (DSFood)this.activity.dishesMap.get(String.valueOf(food.PackagingBoxID)));
      this.cartUtil.delAdditionFood(this.activity.currentRestaurant, food, (DSFood)this.activity.dishesMap.get(String.valueOf(food.PackagingBoxID)));
    }
  }
}
