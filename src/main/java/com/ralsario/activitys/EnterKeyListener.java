/*
 * Makes the Enter key submit the login form. Pressing it in the password field clicks the account
 * login button, and pressing it in the message-number field clicks the message login button.
 */
package com.ralsario.activitys;

import android.view.KeyEvent;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

class EnterKeyListener implements View.OnKeyListener {
    final Login login;

    EnterKeyListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getId() == R.id.edit_passwd) {
                login.onClick(login.mAcountLoginButton);

            } else if(view.getId() == R.id.edit_message_number) {
                login.onClick(login.mMessageLoginButtom);
            }
            // Every Enter key-down is consumed, even from other views; key-up events and other
            // keys return false so normal handling continues.
            return true;
        }
        return result;
    }
}
