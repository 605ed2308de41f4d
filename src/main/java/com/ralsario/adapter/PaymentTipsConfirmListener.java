/*
 * Confirming the tips or error dialog reloads the cart's orders, passing false, through the cart
 * adapter that owns the payment listener.
 */
package com.ralsario.adapter;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class PaymentTipsConfirmListener implements OnSingleButtonClickListener {

    final PaymentStatusListener owner;

    PaymentTipsConfirmListener(PaymentStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick() {
        owner.owner.cart.loadOrders(false);
    }
}
