/*
 * Button handler for the dialog shown after money-set verification succeeds: its single click
 * finishes the MoneySet screen held by the parent response listener.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishMoneySetListener implements OnSingleButtonClickListener {
    final MoneySetVerifyResponseListener parent;

    FinishMoneySetListener(MoneySetVerifyResponseListener responseListener) {
        parent = responseListener;

    }

    @Override
    public void onSingleClick() {
        parent.set.finish();

    }
}
