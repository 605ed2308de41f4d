/*
 * Confirmation dialog handler on the account screen. The left button records a "LogoutByUser"
 * analytics event through MobclickAgent and then calls the activity's logout; the right button
 * does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class LogoutDialogListener implements OnButtonClickListener {
    final MyAccountActivity activity;

    LogoutDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "LogoutByUser");
        activity.logout();
    }
}
