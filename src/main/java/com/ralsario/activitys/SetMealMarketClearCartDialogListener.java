/*
 * Confirm action of the clear-cart dialog. The left button empties the cart at the selected tab
 * through CartUtil, then refreshes that tab's cached pager so it shows the empty cart. The right
 * button does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class SetMealMarketClearCartDialogListener implements OnButtonClickListener {
	final SetMealMarketCartListener listener;

	SetMealMarketClearCartDialogListener(SetMealMarketCartListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLeftClick() {
		new CartUtil(listener.activity.carts.get(listener.activity.selectedPosition)).empty();
		listener.activity.pagerAdapter.pagerCache.get(listener.activity.selectedPosition).refreshCart();
	}

	@Override
	public void onRightClick() {
	}
}
