/*
 * OK-button handler for the tip shown once SMS verification is turned on. It puts
 * MessageVerifyPay, reached through the parent response listener, into its enabled state. It sets
 * verifyEnabled, shows the open toggle image, and makes ll_setmoney and both separators visible,
 * the reverse of MessageVerifyPayReceiver.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

class OpenMessageVerifyListener implements OnSingleButtonClickListener {
    final MessageVerifyPayResponseListener parent;

    OpenMessageVerifyListener(MessageVerifyPayResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        parent.pay.verifyEnabled = true;
        parent.pay.iv_openmessagever
                .setImageResource(R.drawable.chenjin_static_open);
        parent.pay.ll_setmoney.setVisibility(View.VISIBLE);
        parent.pay.view_line.setVisibility(View.VISIBLE);
        parent.pay.view_line1.setVisibility(View.VISIBLE);
    }

}
