package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * The left button does nothing. The right button hands the order to noEvaluateActivity's
 * reorder to order it again.
 */
class CancelOrderListener implements OnButtonClickListener {

	final OrderListAdapter owner;
	final OrderBean order;

	CancelOrderListener(OrderListAdapter owner, OrderBean order) {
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
