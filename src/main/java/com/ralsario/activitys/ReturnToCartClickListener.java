/*
 * The button of the payment-failure dialog sends a local "toCart" broadcast and finishes
 * SelectPayMethodActivity.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.widget.PublicDialog;

class ReturnToCartClickListener implements PublicDialog.OnSingleButtonClickListener {

    final PayMethodMessageHandler handler;
    final SelectPayMethodActivity activity;

    ReturnToCartClickListener(PayMethodMessageHandler handler, SelectPayMethodActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        Intent intent = new Intent();
        intent.setAction("toCart");
        // The broadcast goes out before finish() and reaches only receivers inside this app's
        // process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
    }
}
