/*
 * Two-button listener for the confirm dialog of a single order: a left click sends that order to
 * the adapter's doCancelOrder, and a right click has no action.
 */
package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog;

class ConfirmOrderDialogListener implements PublicDialog.OnButtonClickListener {
    final CartOrderListAdapter adapter;
    final OrderBean order;

    ConfirmOrderDialogListener(CartOrderListAdapter adapter, OrderBean order) {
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
