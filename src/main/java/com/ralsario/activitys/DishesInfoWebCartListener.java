/*
 * Routes cart load-state events to DishesInfoWeb. Finishing opens a cancelable clear-cart
 * confirmation backed by ClearCartDialogListener. Starting moves to the order review. An error
 * re-syncs the cart view from the activity's cart, after updating price differences when the
 * add-on section is shown.
 */
package com.ralsario.activitys;

import com.ralsario.listener.LoadStateCallback;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

class DishesInfoWebCartListener
  implements LoadStateCallback
{
  final DishesInfoWeb activity;

  DishesInfoWebCartListener(DishesInfoWeb dishesInfoWeb)
  {
    this.activity = dishesInfoWeb;
  }

  @Override
  public void onFinish()
  {
    // ClearCartDialogListener is given this listener and reaches the activity through its activity
    // field. Its left button performs the clear.
    DialogHelper.showConfirmDialogCancelable(this.activity, this.activity.getResources().getString(R.string.clear_cart_str), this.activity.getResources().getString(R.string.clear_cart_btn), this.activity.getResources().getString(R.string.cancel), new ClearCartDialogListener(this), true);
  }

  @Override
  public void onRefreshChanged(boolean refreshing)
  {
  }

  @Override
  public void onStart()
  {
    this.activity.goToReviewOrder();
  }

  @Override
  public void onError()
  {
    // The add-on price difference is updated before the cart is handed back to the view, so the
    // view shows it.
    if (this.activity.additionIsShow) {
      this.activity.updatePriceDifferences(this.activity.additionLimit);
    }
    this.activity.cartView.setDSCart(this.activity.cart);
  }
}
