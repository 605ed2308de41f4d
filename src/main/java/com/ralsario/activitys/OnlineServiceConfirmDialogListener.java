/*
 * The confirm dialog shown before online service: the left button logs a Umeng confirm event and
 * opens chat through ChatHelper with a fixed setting ID. The right button only logs a cancel
 * event.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ChatHelper;
import com.ralsario.widget.PublicDialog;

class OnlineServiceConfirmDialogListener implements PublicDialog.OnButtonClickListener {

    final ServiceAndHelpActivity activity;

    OnlineServiceConfirmDialogListener(ServiceAndHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickOK_ConfirmBeforeOnlineService");
        // ChatHelper is fetched with the activity as context, so the chat opens from
        // ServiceAndHelpActivity.
        ChatHelper.getInstance(activity).openChat("YOUR_CHAT_SETTING_ID");
    }

    @Override
    public void onRightClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickCancl_ConfirmBeforeOnlineService");
    }
}
