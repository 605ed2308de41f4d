/*
 * Answers the delete confirmation dialog for one history order in the Cart: the left button
 * deletes the order at the captured position, and the right button does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class CartItemDeleteListener implements PublicDialog.OnButtonClickListener {

	final Cart cart;
	final int position;

	CartItemDeleteListener(Cart mCart, int p) {
		cart = mCart;
		position = p;
	}

	@Override
	public void onLeftClick() {
		cart.deleteHistoryOrder(position);
	}

	@Override
	public void onRightClick() {

	}
}
