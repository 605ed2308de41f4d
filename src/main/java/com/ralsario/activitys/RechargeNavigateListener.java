/*
 * OK action of the balance-payment success dialog. It finishes SafeSet, then reads SafeSet.state:
 * "0" opens AccountRecharge, "1" opens GiftCardRecharge, and null or any other value opens
 * nothing.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class RechargeNavigateListener implements PublicDialog.OnSingleButtonClickListener {

    final BalanceTopUpListener callback;

    RechargeNavigateListener(BalanceTopUpListener callback){
        this.callback=callback;
    }

    @Override
    public void onSingleClick() {

        // Finishing first does not block the startActivity calls below; the chosen recharge screen
        // opens in place of SafeSet.
        callback.safeSet.finish();

        if (callback.safeSet.state != null
                && callback.safeSet.state.equals("0")) {
            Intent intent = new Intent(callback.safeSet, AccountRecharge.class);
            callback.safeSet.startActivity(intent);
        }
        if (callback.safeSet.state != null
                && callback.safeSet.state.equals("1")) {
            Intent intent = new Intent(callback.safeSet,
                    GiftCardRecharge.class);
            callback.safeSet.startActivity(intent);
        }

    }
}
