/*
 * Handles the server reply after SafeSet asks to enable balance payment. Both outcomes dismiss the
 * loading dialog first. A network failure, or a status other than 0 or 1, shows a single-button
 * dialog whose OK does nothing. Status 0 reloads the profile and shows a success dialog; its OK
 * goes to a recharge screen through RechargeNavigateListener. Status 1 shows the not-logged-in
 * text; its OK closes SafeSet and the balance screen through BalanceSuccessDismissListener. Both
 * listeners reach SafeSet through this object's safeSet field.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class BalanceTopUpListener implements JsonArrayCallback {

    final SafeSet safeSet;
    final SpotsDialog dialog;

    BalanceTopUpListener(SafeSet safeSet,SpotsDialog dialog){
        this.safeSet=safeSet;
        this.dialog=dialog;
    }

    /**
     * A network failure is printed, the loading dialog is dismissed and a failure message is shown.
     */
    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(dialog);
        DialogHelper.showSingleButtonDialog((Activity) safeSet, "余额支付开通失败",
                safeSet.getResources().getString(R.string.label_ok),
                (PublicDialog.OnSingleButtonClickListener) null);
    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        DebugLog.log(response.toString());
        DialogHelper.dismissDialog(dialog);
        // handleMessages turns the reply into a status code that picks the branch below. Any
        // status other than 0 or 1 is turned into readable text by error(status, resources).
        int status = RalsaRioSession.getInstance().handleMessages(response);
        if (status == 0) {
            // The profile reload is started before the success dialog appears, so it does not wait
            // for the user to press OK.
            safeSet.loadProfile();
            DialogHelper
                    .showSingleButtonDialog(
                            safeSet,
                            "余额支付开通成功",
                            safeSet.getResources().getString(
                                    R.string.label_ok),
                                    new RechargeNavigateListener(this));
        } else if (status == 1) {
            DialogHelper
                    .showSingleButtonDialog(
                            safeSet,
                            safeSet.getResources().getString(
                                    R.string.recharge_notlogin),
                            safeSet.getResources().getString(
                                    R.string.label_ok),
                                    new BalanceSuccessDismissListener(this));
        } else {
            DialogHelper.showSingleButtonDialog((Activity) safeSet, RalsaRioSession
                            .getInstance().error(status, safeSet.getResources()),
                    safeSet.getResources().getString(R.string.label_ok),
                    (PublicDialog.OnSingleButtonClickListener) null);
        }
    }
}
