/*
 * Turns the Alipay result status string into UI updates on SelectPayMethodActivity by posting
 * message codes to its PayMethodMessageHandler, so the dialogs and toasts run in that handler's
 * onMessage. Only the "9000" branch goes on to query the server for the payment outcome.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.alipay.sdk.AlipayListener;

class AlipayResultHandler implements AlipayListener {

    final SelectPayMethodActivity activity;

    AlipayResultHandler(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAsyncAliPayResult(String resultStatus) {
        // Every branch except "9000" re-enables the pay button. On "9000" the button stays
        // disabled, because MSG_SHOW_PAYMENT_DIALOG disables it while the status query runs.
        switch (resultStatus) {
            case "9000":
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_SHOW_PAYMENT_DIALOG);
                // Needs transactionCodeResult, which PayOrderResponseListener checks for null
                // before it starts Alipay.
                activity.queryPaymentResult(activity.transactionCodeResult.getPaymentTransactionID());
                break;
            case "6001":
                activity.mPayButton.setEnabled(true);
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_CANCEL);
                break;
            default:
                activity.mPayButton.setEnabled(true);
                Message msg = activity.handler.obtainMessage();
                msg.what = PayMethodMessageHandler.MSG_SHOW_TOAST_MESSAGE;
                msg.obj = "支付宝支付出现异常，请稍后在试";
                activity.handler.sendMessage(msg);
                break;
        }
    }
}
