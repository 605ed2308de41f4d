/*
 * Click handler for one payment-method row in SelectPayMethodActivity. It holds that row's
 * Paymethod and passes only its payment ID to selectPaymethod when tapped.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.Paymethod;

class PaymentMethodClickListener implements View.OnClickListener {

    final SelectPayMethodActivity activity;
    final Paymethod paymethod;

    PaymentMethodClickListener(SelectPayMethodActivity activity, Paymethod paymethod){
        this.activity=activity;
        this.paymethod=paymethod;
    }

    @Override
    public void onClick(View v) {
        activity.selectPaymethod(paymethod.getPaymentID());
    }
}
