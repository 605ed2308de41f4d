/*
 * Binds one payment method to its view. A click selects that method on OpenVipActivity by its
 * payment id, so each method view needs its own listener.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.Paymethod;

/*付款方式单选监听器*/
class PaymethodClickListener implements View.OnClickListener{
    final OpenVipActivity activity;
    final Paymethod paymethod;

    PaymethodClickListener(OpenVipActivity activity, Paymethod paymethod){
        this.activity = activity;
        this.paymethod = paymethod;
    }
    @Override
    public void onClick(View v) {
        activity.selectPaymethod(paymethod.getPaymentID());

    }

}
