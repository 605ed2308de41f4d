/*
 * Two-action listener for a phone prompt on the order details screen. The first action dials the
 * number given at construction with a tel: prefix, and the second reruns the activity's
 * handleIntentExtras.
 */
package com.ralsario.activitys;

import com.ralsario.util.AppUtils;
import com.ralsario.util.DualActionListener;

class PhoneCallDialogListener implements DualActionListener {
    final OrderDetailsNewActivity activity;
    final String phone;

    PhoneCallDialogListener(OrderDetailsNewActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void onSecondAction() {
        activity.handleIntentExtras();
    }

    public void onFirstAction() {
        AppUtils.callPhone(activity, "tel:" + phone);
    }
}
