/*
 * Runs on a background thread started by CartResponseListener. It takes the order from the first
 * reply item and stores it in the Cart's orderDetail. It then sends message 0 through the Cart's
 * handler.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.models.response.body.GetOrderDetailsBody;

import java.util.List;

class OrderDetailsRunnable implements Runnable {
	final CartResponseListener owner;
	final List orders;

	OrderDetailsRunnable(CartResponseListener looper, List os) {
		owner = looper;
		orders = os;
	}

	@Override
	public void run() {
		// orderDetail is written before the message is sent, so the code that handles the message
		// sees the new order.
		owner.cart.orderDetail = ((GetOrderDetailsBody) ((GetOrderDetailsResp) orders.get(0)).Body).Order;
		Message message = owner.cart.handler.obtainMessage();
		message.what = 0;
		owner.cart.handler.sendMessage(message);
	}
}
