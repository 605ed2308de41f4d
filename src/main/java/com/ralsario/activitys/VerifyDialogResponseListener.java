/*
 * Handles the server reply to the code check in MessageVerifyDialoge, and both callbacks close the
 * loading dialog first. A network failure shows its text in a single-button dialog. Otherwise
 * handleMessages turns the JSON array into a result code. A code of 1 shows the not-logged-in
 * recharge dialog, whose button closes this dialog and the pay screens via
 * FinishAllActivitiesListener. Other non-zero codes show the mapped error. A code of 0 reloads the
 * profile and shows the session's tip, whose button sends the switch-off broadcast through
 * SendBroadcastListener.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class VerifyDialogResponseListener implements JsonArrayCallback {
    final MessageVerifyDialoge verifyDialog;
    final SpotsDialog loadingDialog;

    VerifyDialogResponseListener(MessageVerifyDialoge verifyDialog, SpotsDialog loadingDialog) {
        this.verifyDialog = verifyDialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(loadingDialog);
        // error.toString() shows the exception's class name and message unchanged.
        DialogHelper.showSingleButtonDialog((Activity) verifyDialog, error.toString(), verifyDialog
                .getResources().getString(R.string.label_ok), (OnSingleButtonClickListener) null);
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession.getInstance().handleMessages(array);
        DialogHelper.dismissDialog(loadingDialog);
        if (nResultCode != 0) {
            // Code 1 is singled out because its button also finishes MessageVerifyPay and
            // AccountBalanceActivity when they are still alive.
            if (nResultCode == 1) {
                DialogHelper
                        .showSingleButtonDialog(verifyDialog,
                                verifyDialog.getResources().getString(R.string.recharge_notlogin), verifyDialog
                                        .getResources().getString(R.string.label_ok), new FinishAllActivitiesListener(this));
            } else {
                DialogHelper.showSingleButtonDialog((Activity) verifyDialog, RalsaRioSession
                        .getInstance().error(nResultCode, verifyDialog.getResources()), verifyDialog
                        .getResources().getString(R.string.label_ok), (OnSingleButtonClickListener) null);
            }
            return;
        } else {
            // loadProfile is started before the tip dialog appears, so it does not wait for the OK
            // click.
            verifyDialog.loadProfile();
            DialogHelper.showSingleButtonDialog(verifyDialog, RalsaRioSession.getInstance().setVerifySMSPayTip,
                    verifyDialog.getResources().getString(R.string.label_ok),
                    new SendBroadcastListener(this));
        }
    }
}
