/*
 * OK-button handler used after MessageVerifyDialoge's check succeeds. It broadcasts
 * "actionMessageVerifyPay", the action MessageVerifyPayReceiver checks for, through
 * LocalBroadcastManager. It then finishes the dialog activity and hides the soft keyboard.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class SendBroadcastListener implements OnSingleButtonClickListener {
    final VerifyDialogResponseListener parent;

    SendBroadcastListener(VerifyDialogResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        Intent intent = new Intent();
        intent.setAction("actionMessageVerifyPay");
        LocalBroadcastManager.getInstance(parent.verifyDialog).sendBroadcast(intent);
        parent.verifyDialog.finish();
        InputMethodManager imm = (InputMethodManager) parent.verifyDialog
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the code input's window token, so it targets the keyboard opened for that
        // field.
        imm.hideSoftInputFromWindow(parent.verifyDialog.et_verificationcode.getWindowToken(), 0);

    }
}
