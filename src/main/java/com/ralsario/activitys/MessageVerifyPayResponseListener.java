/*
 * Handles the server reply to turning on SMS verification for payments from MessageVerifyPay. The
 * session's handleMessages turns the JSON array into a result code that picks the outcome. A code
 * of 1 shows the not-logged-in dialog, and other non-zero codes show the mapped error. A code of 0
 * refreshes the profile and shows the session's tip, whose OK button switches the screen's toggle
 * on through OpenMessageVerifyListener.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class MessageVerifyPayResponseListener implements JsonArrayCallback {
    final MessageVerifyPay pay;

    MessageVerifyPayResponseListener(MessageVerifyPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(VolleyError error) {
        // Network failures are only printed; the user sees no dialog or toast.
        error.printStackTrace();
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession.getInstance().handleMessages(
                array);
        if (nResultCode != 0) {
            if (nResultCode == 1) {
                DialogHelper.showNotLoginDialog(pay);
            } else {
                DialogHelper.showSingleButtonDialog((Activity) pay, RalsaRioSession
                        .getInstance().error(nResultCode, pay.getResources()), pay
                        .getResources().getString(R.string.label_ok), (OnSingleButtonClickListener) null);
            }
            return;
        } else {
            pay.requestProfile();
            DialogHelper.showSingleButtonDialog(pay, RalsaRioSession.getInstance().setVerifySMSPayTip,
                    pay.getResources().getString(R.string.label_ok), new OpenMessageVerifyListener(this));
        }
    }
}
