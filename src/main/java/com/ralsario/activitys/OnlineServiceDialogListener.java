/*
 * Confirm dialog shown before online support chat. Both buttons record an analytics event against
 * the application context. Only the left button then opens the chat through ChatHelper with a
 * fixed chat id.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ChatHelper;
import com.ralsario.widget.PublicDialog;

class OnlineServiceDialogListener implements PublicDialog.OnButtonClickListener {
    final OrderDetailsNewActivity activity;

    OnlineServiceDialogListener(OrderDetailsNewActivity activity) { this.activity = activity; }

    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickOK_ConfirmBeforeOnlineService");
        ChatHelper.getInstance(activity).openChat("YOUR_KEFU_ID");
    }

    public void onRightClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickCancl_ConfirmBeforeOnlineService");
    }
}
