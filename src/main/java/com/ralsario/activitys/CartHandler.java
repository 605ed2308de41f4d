/*
 * Routes messages to a Cart that is held weakly: what 0 calls openRestaurant(true), what 1 calls
 * openRestaurant(false), and other codes are ignored.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

class CartHandler extends WeakHandler<Cart> {

	public CartHandler(Cart reference) {
		super(reference);
	}

	@Override
	protected void onMessage(Cart reference, Message msg) {
		switch (msg.what) {
			case 0:
				reference.openRestaurant(true);
				break;
			case 1:
				reference.openRestaurant(false);
				break;
		}
	}
}
