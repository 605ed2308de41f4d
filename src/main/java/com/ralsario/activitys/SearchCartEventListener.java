/*
 * Maps cart-bar events on the search screen to actions. onStart opens the order review, and
 * onFinish asks for confirmation before clearing the cart through SearchClearCartListener. onError
 * resets the cart view from the session cart, with no price-difference handling.
 */
package com.ralsario.activitys;

import com.ralsario.listener.LoadStateCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;

class SearchCartEventListener implements LoadStateCallback {
	final FoodSearchActivity activity;

	SearchCartEventListener(FoodSearchActivity foodsearchactivity) {
		activity = foodsearchactivity;
	}

	@Override
	public void onError() {
		activity.cartView.setDSCart(RalsaRioSession.getInstance().getCurrentCart());
	}

	@Override
	public void onFinish() {
		// The confirmation dialog is cancelable. Only its left button empties the cart.
		DialogHelper.showConfirmDialogCancelable(activity,
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.clear_cart_str),
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.clear_cart_btn),
				activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.cancel), new SearchClearCartListener(this), true);
	}

	@Override
	public void onRefreshChanged(boolean flag) {
	}

	@Override
	public void onStart() {
		activity.goToReviewOrder();
	}
}
