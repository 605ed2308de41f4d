/*
 * Cart callback for the dishes screen. onStart opens order review. onFinish asks before clearing
 * the cart. onError re-syncs the cart view, and the price difference too when the addition hint is
 * shown. Refresh changes do nothing.
 */
package com.ralsario.activitys;

import com.ralsario.listener.LoadStateCallback;
import com.daojiagyttddrdesjgyh.R;
import com.ralsario.util.DialogHelper;

class CartListener implements LoadStateCallback {

    final DishesInfo activity;

    CartListener(DishesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.gotoReviewOrder();
    }

    @Override
    public void onRefreshChanged(boolean isRefreshing) {
    }

    @Override
    public void onFinish() {
        // The dialog can be cancelled. The confirm path goes to ClearCartConfirmListener, which
        // reaches the activity through this listener.
        DialogHelper.showConfirmDialogCancelable(activity, activity.getResources().getString(R.string.clear_cart_str), activity.getResources().getString(R.string.clear_cart_btn),
                activity.getResources().getString(R.string.cancel), new ClearCartConfirmListener(this), true);
    }

    @Override
    public void onError() {
        if (activity.AdditionIsShow) {
            activity.updatePriceDifferences(activity.AdditionLimit);
        }
        activity.cartView.setDSCart(activity.cart);
    }
}
