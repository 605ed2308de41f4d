/*
 * Reminder dialog listener for a single order: the left button triggers the adapter's
 * doCancelOrder for that order, and the right button leaves everything as it is.
 */
package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog;

class ReminderDialogListener implements PublicDialog.OnButtonClickListener {
    final CartOrderListAdapter adapter;
    final OrderBean order;

    ReminderDialogListener(CartOrderListAdapter adapter, OrderBean order) {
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
