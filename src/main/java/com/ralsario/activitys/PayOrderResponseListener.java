/*
 * Handles the server reply to the pay-order request. It parses the reply into the activity, closes
 * the loading dialog, and then starts Alipay or WeChat with the decrypted transaction code for the
 * selected provider. Error code 1 leads to the session-expired dialog, and any other failure leads
 * to the request-failed dialog.
 */
package com.ralsario.activitys;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.pay.utils.RalsarioPayUtil;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.ToastUtil;

import org.json.JSONArray;

class PayOrderResponseListener implements JsonArrayCallback {

    final SelectPayMethodActivity activity;

    PayOrderResponseListener(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        // A network failure closes the dialog and shows a toast instead of the failure dialog.
        activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_CLOSE_PAYMENT_DIALOG);
        ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败");
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        // parseResponses fills transactionCodeResult as a side effect, and its return value picks
        // the branch below.
        int errorCode = activity.parseResponses(jsonArray);
        activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_CLOSE_PAYMENT_DIALOG);
        // Error code 0 is not enough on its own: a null transactionCodeResult falls through to
        // MSG_REQUEST_FAILED.
        if (errorCode == 0 && activity.transactionCodeResult != null) {
            if (TextUtils.equals(activity.selectedProvider, "Alipay")) {
                activity.payByAlipay(CryptoUtils.desDecrypt(activity.transactionCodeResult.getPaymentTransactionCode()));
            } else if (TextUtils.equals(activity.selectedProvider, "Weixin")) {
                // The WeChat install check also receives the decrypted code, and the code is
                // decrypted again for payByWeixin.
                if (RalsarioPayUtil.isWinXinAppInstalled(activity, CryptoUtils.desDecrypt(activity.transactionCodeResult.getPaymentTransactionCode()))) {
                    activity.payByWeixin(CryptoUtils.desDecrypt(activity.transactionCodeResult.getPaymentTransactionCode()));
                } else {
                    ToastUtil.showToast(activity.getApplicationContext(), "您还未安装微信客户端");
                }
            } else if (TextUtils.isEmpty(activity.selectedProvider)) {
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_NOT_SELECT);
            }
        } else if (errorCode == 1) {
            activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_SESSION_TIME_OUT_LOGIN_EXIT);
        } else {
            activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_REQUEST_FAILED);
        }
    }

}
