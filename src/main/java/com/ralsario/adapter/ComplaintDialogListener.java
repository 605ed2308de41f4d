/*
 * Two-button dialog listener bound to one order: the left button asks the adapter to cancel that
 * order with doCancelOrder, and the right button does nothing here.
 */
package com.ralsario.adapter;

import com.ralsario.models.OrderBean;
import com.ralsario.widget.PublicDialog;

class ComplaintDialogListener implements PublicDialog.OnButtonClickListener {
    final CartOrderListAdapter adapter;
    final OrderBean order;

    ComplaintDialogListener(CartOrderListAdapter adapter, OrderBean order) {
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
