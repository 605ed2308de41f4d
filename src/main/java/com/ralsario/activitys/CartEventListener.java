/*
 * Maps cart-bar events from FoodNew to actions. onStart opens the order review. onFinish asks for
 * confirmation before the cart is cleared through FoodClearCartListener. onError re-syncs the cart
 * view with the session cart, first recomputing the price-difference values and prompt when the
 * shop has addition foods.
 */
package com.ralsario.activitys;

import com.ralsario.listener.LoadStateCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;

class CartEventListener implements LoadStateCallback {
	final FoodNew activity;

	CartEventListener(FoodNew foodnew) {
		activity = foodnew;
	}

	@Override
	public void onError() {
		if (activity.hasAdditionFoods) {
			activity.updatePriceDifferences(activity.limitItem);
			activity.updatePriceDifferencePrompt(activity.limitItem);
		}
		activity.cart_view.setDSCart(RalsaRioSession.getInstance().getCurrentCart());
	}

	@Override
	public void onFinish() {
		// The dialog is cancelable (last argument true). Only its left button clears the cart.
		DialogHelper.showConfirmDialogCancelable(activity,
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.clear_cart_str),
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.clear_cart_btn),
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.cancel), new FoodClearCartListener(this), true);
	}

	@Override
	public void onRefreshChanged(boolean flag) {
	}

	@Override
	public void onStart() {
		activity.goToReviewOrder();
	}
}
