/*
 * Handles the reply to a verification code request sent from SafeSet. A network failure dismisses
 * the loading dialog and shows the session error. Status 0 restyles the send button and starts a
 * 60-second countdown that ticks once per second, stored in safeSet.countDownTimer. Any other
 * status is shown as a toast.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class VerificationCodeCallback implements JsonArrayCallback {

    final SafeSet safeSet;
    final SpotsDialog dialog;

    VerificationCodeCallback(SafeSet safeSet,SpotsDialog dialog){
        this.safeSet=safeSet;
        this.dialog=dialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(dialog);
        AppUtils.showSessionError();
    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        DebugLog.log(response.toString());

        int status = RalsaRioSession.getInstance().handleMessages(response);
        DialogHelper.dismissDialog(dialog);
        if (status == 0) {

            safeSet.sendCodeButton
                    .setBackgroundResource(R.drawable.sendverificationcode_bg);
            safeSet.sendCodeButton.setPadding(10, 10, 10, 10);
            // 60000 ms in steps of 1000 ms gives about 60 ticks. VerificationCountDownTimer keeps
            // the button unclickable until its onFinish.
            safeSet.countDownTimer = new VerificationCountDownTimer(
                    this, 60000L, 1000L).start();
        } else {
            ToastUtil
                    .showToast(
                            safeSet,
                            RalsaRioSession.getInstance().error(status,
                                    safeSet.getResources()));
        }
    }
}
