/*
 * Posted task that moves the order tab layout, passing minus and plus 41 dp and a duration
 * argument of 1000. The null check skips it while the field is unset.
 */
package com.ralsario.activitys;

import com.ralsario.util.DisplayUtils;

class TabLayoutAnimRunnable implements Runnable {
    final OrderDetailsNewActivity activity;

    TabLayoutAnimRunnable(OrderDetailsNewActivity activity) { this.activity = activity; }

    public void run() {
        if (activity.mOrderTablayoutLL != null) {
            activity.mOrderTablayoutLL.startMoveAnim(-DisplayUtils.dpToPx(41), DisplayUtils.dpToPx(41), 1000);
        }
    }
}
