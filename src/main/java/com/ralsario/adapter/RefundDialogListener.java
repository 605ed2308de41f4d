/*
 * Listener for a refund-related two-button dialog on one order: choosing the left button calls
 * doCancelOrder on the adapter with that order, and the right button is a no-op.
 */
package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog;

class RefundDialogListener implements PublicDialog.OnButtonClickListener {
    final CartOrderListAdapter adapter;
    final OrderBean order;

    RefundDialogListener(CartOrderListAdapter adapter, OrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onLeftClick() {
        adapter.doCancelOrder(order);
    }

    @Override
    public void onRightClick() {

    }
}
