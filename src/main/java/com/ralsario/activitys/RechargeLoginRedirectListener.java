package com.ralsario.activitys;

import com.ralsario.util.KeyboardUtils;
import com.ralsario.widget.PublicDialog;

/**
 * Closes the password screen and the account balance screen, unless the latter is already
 * destroyed.
 */
class RechargeLoginRedirectListener implements PublicDialog.OnSingleButtonClickListener {
    final RechargeCallback owner;

    RechargeLoginRedirectListener(RechargeCallback owner) { this.owner = owner; }

    public void onSingleClick() {
        KeyboardUtils.hideKeyboard(owner.activity);
        owner.activity.finish();
        if (AccountBalanceActivity.instance != null) AccountBalanceActivity.instance.finish();
    }
}
