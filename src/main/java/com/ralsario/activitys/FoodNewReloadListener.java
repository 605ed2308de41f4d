/*
 * Retries by calling FoodNew's loadFoodData again when RequestLoading asks for a reload.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class FoodNewReloadListener
  implements RequestLoading.ReLoading
{
  final FoodNew activity;

  FoodNewReloadListener(FoodNew foodNew)
  {
    this.activity = foodNew;
  }

  @Override
  public void reLoading()
  {
    this.activity.loadFoodData();
  }
}
