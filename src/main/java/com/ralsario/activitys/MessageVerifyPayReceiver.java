/*
 * Broadcast receiver that switches MessageVerifyPay to its SMS-verification-off state. It clears
 * verifyEnabled, shows the closed toggle image, and hides ll_setmoney and both view_line
 * separators.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

class MessageVerifyPayReceiver extends BroadcastReceiver {
    final MessageVerifyPay pay;

    MessageVerifyPayReceiver(MessageVerifyPay pay) {
        this.pay = pay;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the action string SendBroadcastListener sends; intents with any other action are
        // ignored.
        if (intent.getAction().equals("actionMessageVerifyPay")) {
            pay.verifyEnabled = false;
            pay.iv_openmessagever
                    .setImageResource(R.drawable.chenjin_static_close);
            pay.ll_setmoney.setVisibility(View.GONE);
            pay.view_line.setVisibility(View.GONE);
            pay.view_line1.setVisibility(View.GONE);
        }
    }
}
