/*
 * Maps the cart view's load-state events onto SetMealMarketActivity. Start proceeds to checkout,
 * finish asks to clear the cart, and error rebinds the view to the cart at the selected tab;
 * refresh changes are ignored.
 */
package com.ralsario.activitys;

import com.ralsario.listener.LoadStateCallback;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

/**
 * @package com.ralsario.activitys
 * @description cart_view 的监听器
 */
class SetMealMarketCartListener implements LoadStateCallback {

	final SetMealMarketActivity activity;

	SetMealMarketCartListener(SetMealMarketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.proceedToCheckout();
	}

	@Override
	public void onRefreshChanged(boolean refreshing) {
	}

	/**
	 * Clearing waits for confirmation. The left button, handled by `SetMealMarketClearCartDialogListener`,
	 * empties the cart.
	 */
	@Override
	public void onFinish() {
		// 清空的提示
		DialogHelper.showConfirmDialogCancelable(activity, activity.getResources().getString(R.string.clear_cart_str), activity.getResources().getString(R.string.clear_cart_btn),
				activity.getResources().getString(R.string.cancel), new SetMealMarketClearCartDialogListener(this), true);
	}

	@Override
	public void onError() {
		// Resets the view to the cart of the selected tab, so carts and selectedPosition must
		// index the same tabs.
		activity.cart_view.setDSCart(activity.carts.get(activity.selectedPosition));
	}

}
