/*
 * Single-button listener for the dialog shown after an ordinary cancel error; pressing OK reaches
 * the cart through the callback's adapter and reloads its orders.
 */
package com.ralsario.adapter;

import com.ralsario.widget.PublicDialog;

class CancelOrderOkListener implements PublicDialog.OnSingleButtonClickListener {
    final CancelOrderCallback cancelCallback;

    CancelOrderOkListener(CancelOrderCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onSingleClick() {
        cancelCallback.adapter.cart.loadOrders(false);
    }
}
