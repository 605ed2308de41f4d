/*
 * Confirms clearing the DishesInfoWeb cart. The left button empties the cart, refreshes the cart
 * view if one exists, resets the add buttons and sends a cart update. The right button does
 * nothing.
 */
package com.ralsario.activitys;

import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog;

class ClearCartDialogListener
  implements PublicDialog.OnButtonClickListener
{
  final DishesInfoWebCartListener listener;

  ClearCartDialogListener(DishesInfoWebCartListener cartListener)
  {
    this.listener = cartListener;
  }

  @Override
  public void onLeftClick()
  {
    new CartUtil(this.listener.activity.cart).empty();
    if (this.listener.activity.cartView != null)
    {
      this.listener.activity.cartView.setDSCart(this.listener.activity.cart);
      this.listener.activity.cartView.refreshData();
      this.listener.activity.cartView.setOrderButton(false);
    }
    DishesInfoWeb dishesInfoWeb = this.listener.activity;
    // The add buttons receive true only when RestaurantStatus is exactly 2.
    boolean statusFlag = this.listener.activity.restaurant.RestaurantStatus == 2;
    dishesInfoWeb.updateAddButtons(statusFlag);
    this.listener.activity.sendCartUpdate(true);
  }

  @Override
  public void onRightClick()
  {
  }
}
