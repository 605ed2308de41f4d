/*
 * Confirm dialog listener that cancels one order. The left button passes the order captured at
 * construction to the activity's doCancelOrder, and the right button does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.models.OrderDetail;
import com.ralsario.widget.PublicDialog;

class CancelOrderConfirmListener implements PublicDialog.OnButtonClickListener {
    final OrderDetailsNewActivity activity;
    final OrderDetail detail;

    CancelOrderConfirmListener(OrderDetailsNewActivity activity, OrderDetail orderDetail) {
        this.activity = activity;
        detail = orderDetail;
    }

    public void onLeftClick() {
        activity.doCancelOrder(detail);
    }

    public void onRightClick() {}
}
