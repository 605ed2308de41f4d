package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * The left button does nothing. The right button calls the cart's reorderOrder, the same
 * call the cancel dialog makes.
 */
class DeleteOrderButtonListener implements OnButtonClickListener {

    final CartOrderListAdapter owner;
    final OrderBean order;

    DeleteOrderButtonListener(CartOrderListAdapter owner, OrderBean order) {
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
