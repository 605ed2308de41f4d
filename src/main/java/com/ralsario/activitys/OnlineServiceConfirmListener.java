/*
 * The same two-button handling before online service: confirming logs
 * "ClickOK_ConfirmBeforeOnlineService" and opens chat with the fixed setting ID, while cancelling
 * only logs an event.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ChatHelper;
import com.ralsario.widget.PublicDialog;

class OnlineServiceConfirmListener implements PublicDialog.OnButtonClickListener {

    final ServiceAndHelpActivity activity;

    OnlineServiceConfirmListener(ServiceAndHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickOK_ConfirmBeforeOnlineService");
        // It logs the same event names as OnlineServiceConfirmDialogListener, so analytics cannot
        // tell the two listeners apart.
        ChatHelper.getInstance(activity).openChat("YOUR_CHAT_SETTING_ID");
    }

    @Override
    public void onRightClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickCancl_ConfirmBeforeOnlineService");
    }
}
