/*
 * Dialog buttons for deleting an order: the left does nothing, and the right passes the order to
 * the owner's noEvaluateActivity.reorder.
 */
package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class DeleteOrderListener implements OnButtonClickListener {

	final OrderListAdapter owner;
	final OrderBean order;

	DeleteOrderListener(OrderListAdapter owner, OrderBean order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onLeftClick() {

	}

	@Override
	public void onRightClick() {
		owner.noEvaluateActivity.reorder(order);
	}
}
