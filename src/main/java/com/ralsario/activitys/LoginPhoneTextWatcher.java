/*
 * Enables the login Next button once the phone field holds exactly 11 characters after spaces are
 * removed, and logs an analytics event on every edit.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The event fires on each change, not once per session, so one typed number sends many
        // events.
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                "Login_inputPhoneNumber");
        // Only the length is checked, so "138 0013 8000" becomes 11 characters and enables the
        // button, while 10 or 12 disables it.
        if (FormatUtil.removeSpaces(editable.toString()).length() == 11) {
            activity.btnLoginNext.setEnabled(true);
            activity.btnLoginNext.setBackgroundResource(R.drawable.button_public_red);

        }else{
            activity.btnLoginNext.setEnabled(false);
            activity.btnLoginNext.setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
