/*
 * Dialog listener that clears both password fields and focuses the new-password field, doing the
 * same work as PayPasswordClearAllListener.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class PayPasswordResetListener implements PublicDialog.OnSingleButtonClickListener {
    final PayPasswordChange owner;

    PayPasswordResetListener(PayPasswordChange owner) { this.owner = owner; }

    public void onSingleClick() {
        owner.newPasswordEdit.setText("");
        owner.confirmPasswordEdit.setText("");
        owner.newPasswordEdit.requestFocus();
    }
}
