/*
 * Confirming the re-login dialog marks the session as logged out and sends a local "toCart"
 * broadcast through the cart adapter's context, reached via the payment listener that created it.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class OrderListRedirectListener implements OnSingleButtonClickListener {

    final PaymentStatusListener owner;

    OrderListRedirectListener(PaymentStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick() {
        RalsaRioSession.getInstance().isLogined = false;
        Intent delyIntent = new Intent();
        delyIntent.setAction("toCart");
        LocalBroadcastManager.getInstance(
                owner.owner.context).sendBroadcast(delyIntent);
    }
}
