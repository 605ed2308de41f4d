/*
 * Handles the customer-service call dialog: the left button logs a Umeng event and dials the
 * service phone of the selected city, and the right button has no action.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.AppUtils;
import com.ralsario.widget.PublicDialog;

class CallServiceClickListener implements PublicDialog.OnButtonClickListener {

    final ServiceAndHelpActivity activity;

    CallServiceClickListener(ServiceAndHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CallServiceDial");
        // The number gets a "tel:" prefix to form a dial URI, so serviceCity must be set before
        // this dialog is shown.
        AppUtils.callPhone(activity, "tel:" + activity.serviceCity.ServicePhone);
    }

    @Override
    public void onRightClick() {

    }

}
