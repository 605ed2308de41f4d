/*
 * The single button of the session-expired dialog marks the session as logged out and sends a
 * local "toCart" broadcast. Unlike ReturnToCartClickListener, it does not finish the payment
 * activity.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.PublicDialog;

class LogoutToCartClickListener implements PublicDialog.OnSingleButtonClickListener {

    final PayMethodMessageHandler handler;
    final SelectPayMethodActivity activity;

    LogoutToCartClickListener(PayMethodMessageHandler handler, SelectPayMethodActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        RalsaRioSession.getInstance().isLogined = false;
        // session失效时，将用户设为未登录状态并返回购物车
        Intent intent = new Intent();
        intent.setAction("toCart");
        // LocalBroadcastManager delivers only inside this app's process, so only receivers
        // registered there for "toCart" respond.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
