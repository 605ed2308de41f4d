/*
 * Handles the server reply to the verification step on MoneySet, and every path first closes the
 * loading dialog. The session's handleMessages turns the JSON array into a result code. A code of
 * 1 shows the not-logged-in recharge dialog, whose button ends the pay flow through
 * FinishPayFlowListener. Other non-zero codes show the mapped error with a plain OK. A code of 0
 * reloads the profile and shows the session's tip with a button that finishes MoneySet.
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

class MoneySetVerifyResponseListener implements JsonArrayCallback {
    final MoneySet set;
    final SpotsDialog loadingDialog;

    MoneySetVerifyResponseListener(MoneySet set, SpotsDialog loadingDialog) {
        this.set = set;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        // A network failure only closes the dialog; nothing is shown to the user.
        DialogHelper.dismissDialog(loadingDialog);
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession.getInstance().handleMessages(array);
        DialogHelper.dismissDialog(loadingDialog);
        if (nResultCode != 0) {
            // Code 1 gets its own dialog because its button also finishes the balance and pay
            // screens, not just this one.
            if (nResultCode == 1) {
                DialogHelper
                        .showSingleButtonDialog(set,
                                set.getResources().getString(R.string.recharge_notlogin),
                                set.getResources().getString(R.string.label_ok),
                                new FinishPayFlowListener(this));
            } else {
                DialogHelper.showSingleButtonDialog((Activity) set, RalsaRioSession.getInstance()
                                .error(nResultCode, set.getResources()),
                        set.getResources().getString(R.string.label_ok), (OnSingleButtonClickListener) null);
            }
            return;
        } else {
            // loadProfile is started before the tip dialog appears, so it does not wait for the OK
            // click.
            set.loadProfile();
            DialogHelper.showSingleButtonDialog(set, RalsaRioSession.getInstance().setVerifySMSPayTip,
                    set.getResources().getString(R.string.label_ok),
                    new FinishMoneySetListener(this));
        }
    }
}
