/*
 * Handles the reply to MessageVerifyDialoge's send-code request, and every outcome closes the
 * loading dialog first. A network failure toasts the error text. Otherwise handleMessages yields a
 * result code: non-zero toasts the mapped error, and 0 starts the countdown. Starting it switches
 * the send button to its waiting background and runs a 60-second SendCodeCountDownTimer kept in
 * the dialog's countDownTimer field.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class SendCodeResponseListener implements JsonArrayCallback {
    final MessageVerifyDialoge verifyDialog;
    final SpotsDialog loadingDialog;

    SendCodeResponseListener(MessageVerifyDialoge verifyDialog, SpotsDialog loadingDialog) {
        this.verifyDialog = verifyDialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(loadingDialog);
        // error.toString() gives the exception's class name and message, and it is shown as is.
        ToastUtil.showToast(verifyDialog, error.toString());
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession
                .getInstance().handleMessages(array);
        DialogHelper.dismissDialog(loadingDialog);
        if (nResultCode != 0) {
            ToastUtil.showToast(verifyDialog, RalsaRioSession
                    .getInstance().error(nResultCode, verifyDialog.getResources()));
        } else {
            verifyDialog.sendverificationcode
                    .setBackgroundResource(R.drawable.sendverificationcode_bg);
            verifyDialog.sendverificationcode.setPadding(10, 10, 10, 10);
            // 60000 ms in 1000 ms steps gives one-second ticks; the timer gets this listener so it
            // can reach verifyDialog's button.
            verifyDialog.countDownTimer = new SendCodeCountDownTimer(this, 60000L, 1000L);
            verifyDialog.countDownTimer.start();
        }
    }
}
