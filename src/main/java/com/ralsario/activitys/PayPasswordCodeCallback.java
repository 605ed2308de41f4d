/*
 * Handles the reply to the verification-code request on PayPasswordChange. Both outcomes dismiss
 * the loading dialog passed in. A failure shows the error as a toast. Success restyles the send
 * button and starts a 60-second countdown that ticks every second.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class PayPasswordCodeCallback implements JsonArrayCallback {
    final PayPasswordChange activity;
    final com.ralsario.widget.loadingdialog.SpotsDialog dialog;

    PayPasswordCodeCallback(PayPasswordChange activity, com.ralsario.widget.loadingdialog.SpotsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(dialog);
        ToastUtil.showToast(activity, error.toString());
    }

    public void onArrayLoaded(JSONArray response) {
        DebugLog.log(response.toString());
        // handleMessages reduces the whole reply to one code. Any value other than 0 is shown as a
        // toast with the session's error text.
        int code = RalsaRioSession.getInstance().handleMessages(response);
        DialogHelper.dismissDialog(dialog);
        if (0 != code) {
            ToastUtil.showToast(activity, RalsaRioSession.getInstance().error(code, activity.getResources()));
        } else {
            // The background is set before the padding, because a new background resource can
            // replace the view's padding.
            activity.sendCodeButton.setBackgroundResource(R.drawable.sendverificationcode_bg);
            activity.sendCodeButton.setPadding(10, 10, 10, 10);
            // The timer is stored on the activity. 60000 ms at 1000 ms steps gives about sixty
            // ticks before onFinish.
            activity.countDownTimer = new PayPasswordCodeCountDownTimer(this, 60000, 1000);
            activity.countDownTimer.start();
        }
    }
}
