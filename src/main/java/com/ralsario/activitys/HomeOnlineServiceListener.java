/*
 * Handles the confirmation dialog shown on Home before online service. The left button records an
 * analytics event and opens the chat through ChatHelper with the given service id. The right
 * button only records a cancel event.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ChatHelper;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class HomeOnlineServiceListener implements OnButtonClickListener
{
    final Home home;
    
    HomeOnlineServiceListener(Home home)
    {
        this.home = home;
    }
    
    @Override
    public void onLeftClick()
    {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickOK_ConfirmBeforeOnlineService");
        ChatHelper.getInstance(home).openChat("YOUR_CHAT_SERVICE_ID");
    }
    
    @Override
    public void onRightClick()
    {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ClickCancl_ConfirmBeforeOnlineService");
    }
}
