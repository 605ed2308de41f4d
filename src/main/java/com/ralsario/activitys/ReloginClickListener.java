/*
 * Continues a first-time SMS login once its notice dialog is dismissed, loading the profile with
 * the phone and password fields held by the owning LoginCallback.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ReloginClickListener implements PublicDialog.OnSingleButtonClickListener {
    final LoginCallback owner;

    ReloginClickListener(LoginCallback login) {
        this.owner = login;
    }

    @Override
    public void onSingleClick() {
        owner.login.loadProfileThenFinish(owner.phoneInput,
                owner.passwordInput);
    }
}
