package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * The left button does nothing. The right button hands the order to the cart's
 * reorderOrder to order it again.
 */
class CancelOrderButtonListener implements OnButtonClickListener {

    final CartOrderListAdapter owner;
    final OrderBean order;

    CancelOrderButtonListener(CartOrderListAdapter owner, OrderBean order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        owner.cart.reorderOrder(order);
    }
}
