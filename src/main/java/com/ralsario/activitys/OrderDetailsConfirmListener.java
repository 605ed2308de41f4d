/*
 * Confirm dialog listener in which the right button reorders through startOrderAgain and the left
 * does nothing. It reads activity.orderDetail at click time, so a freshly loaded order is used.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class OrderDetailsConfirmListener implements PublicDialog.OnButtonClickListener {
    final OrderDetailsNewActivity activity;

    OrderDetailsConfirmListener(OrderDetailsNewActivity activity) { this.activity = activity; }

    public void onLeftClick() {}

    public void onRightClick() {
        activity.startOrderAgain(activity.orderDetail);
    }
}
