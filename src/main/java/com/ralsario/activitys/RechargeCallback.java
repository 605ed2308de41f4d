/*
 * Handles the reply to the pay password submission on PayPasswordChange, and dismisses the loading
 * dialog first in every path. A network failure shows its error text in an OK dialog. Code 1 shows
 * the not-logged-in message with a button that closes screens. Other non-zero codes show the
 * session's error text, and 0 hides the keyboard and finishes the activity.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class RechargeCallback implements JsonArrayCallback {
    final PayPasswordChange activity;
    final com.ralsario.widget.loadingdialog.SpotsDialog dialog;

    RechargeCallback(PayPasswordChange activity, com.ralsario.widget.loadingdialog.SpotsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onFailure(VolleyError error) {
        error.printStackTrace();
        DialogHelper.dismissDialog(dialog);
        DialogHelper.showSingleButtonDialog(
                (Activity) activity,
                error.toString(),
                RalsarioApplication.getInstance().getResources().getString(R.string.label_ok),
                (PublicDialog.OnSingleButtonClickListener) null
        );
    }

    public void onArrayLoaded(JSONArray response) {
        DebugLog.log(response.toString());
        // handleMessages reduces the JSON array to a single code, with 0 meaning success.
        int code = RalsaRioSession.getInstance().handleMessages(response);
        DialogHelper.dismissDialog(dialog);
        if (0 != code) {
            // Code 1 gets its own dialog. Through RechargeLoginRedirectListener, its button also
            // closes the account balance screen when that one still exists.
            if (1 == code) {
                DialogHelper.showSingleButtonDialog(
                        activity,
                        activity.getResources().getString(R.string.recharge_notlogin),
                        RalsarioApplication.getInstance().getResources().getString(R.string.label_ok), new RechargeLoginRedirectListener(this)
                );
            } else {
                // Other non-zero codes show a dialog with no click listener, leaving the user on
                // the screen to retry.
                DialogHelper.showSingleButtonDialog(
                        (Activity) activity,
                        RalsaRioSession.getInstance().error(code, activity.getResources()),
                        RalsarioApplication.getInstance().getResources().getString(R.string.label_ok),
                        (PublicDialog.OnSingleButtonClickListener) null
                );
            }
        } else {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideKeyboard(activity);
            activity.finish();
        }
    }
}
