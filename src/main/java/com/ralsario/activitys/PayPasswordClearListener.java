/*
 * Dialog button listener that empties only the confirm-password field, keeping the new password
 * already entered.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class PayPasswordClearListener implements PublicDialog.OnSingleButtonClickListener {
    final PayPasswordChange owner;

    PayPasswordClearListener(PayPasswordChange owner) {
        this.owner = owner;
    }

    public void onSingleClick() {
        owner.confirmPasswordEdit.setText("");
    }
}
