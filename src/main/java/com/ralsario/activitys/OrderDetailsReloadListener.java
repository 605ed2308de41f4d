/*
 * Retry hook for the RequestLoading view on the order details screen; tapping reload calls the
 * activity's loadData again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class OrderDetailsReloadListener implements RequestLoading.ReLoading {
    final OrderDetailsNewActivity activity;

    OrderDetailsReloadListener(OrderDetailsNewActivity activity) { this.activity = activity; }

    public void reLoading() {
        activity.loadData();
    }
}
