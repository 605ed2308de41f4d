/*
 * When the dialog button is pressed, sends a local broadcast whose action follows
 * RalsarioActivityGroup.currentTab: 0 gives toRestaurant, 1 gives toCart and 2 gives toMy.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.widget.PublicDialog;

class TabBroadcastClickListener implements PublicDialog.OnSingleButtonClickListener {
    final LoginActivity activity;

    TabBroadcastClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        Intent intent = new Intent();
        // Other tab values send an intent with no action; the broadcast goes through the
        // activity's activityContext.
        switch (RalsarioActivityGroup.currentTab){
            case 0:
                intent.setAction("toRestaurant");
                break;
            case 1:
                intent.setAction("toCart");
                break;
            case 2:
                intent.setAction("toMy");
                break;
        }
        LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(intent);
    }
}
