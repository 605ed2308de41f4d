/*
 * Fills MessageVerifyPay's amount label from the stored profile after a server reply; failures are
 * only printed.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;

import org.json.JSONArray;

class PayAmountResponseListener implements JsonArrayCallback {
    final MessageVerifyPay pay;

    PayAmountResponseListener(MessageVerifyPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession.getInstance().handleMessages(
                array);
        if (nResultCode == 0) {
            // The label is set only when handleMessages returns 0. The value is read from
            // AppUtils.getProfile(), not parsed here from the array, and + "" turns it into text
            // for setText.
            pay.tv_money.setText(AppUtils.getProfile().PaymentNotifyAmount
                    + "");
        }
    }
}
