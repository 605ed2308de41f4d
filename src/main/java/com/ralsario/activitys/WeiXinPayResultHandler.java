/*
 * Maps WeChat pay SDK result codes onto the payment screen. Code 0 shows the loading dialog and
 * queries the payment result, -1 re-enables the button and shows an error toast, and -2 re-enables
 * it and shows the cancel toast.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.weixin.sdk.WeiXinPayResultListener;

class WeiXinPayResultHandler implements WeiXinPayResultListener {

    final SelectPayMethodActivity activity;

    WeiXinPayResultHandler(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeiXinPayResult(int errCode) {
        // Other codes have no branch, so the pay button keeps its current state.
        switch (errCode) {
            case 0:
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_SHOW_PAYMENT_DIALOG);
                // Needs transactionCodeResult from the pay-order reply, which
                // PayOrderResponseListener checks for null before it starts WeChat.
                activity.queryPaymentResult(activity.transactionCodeResult.getPaymentTransactionID());
                break;
            case -1:
                activity.mPayButton.setEnabled(true);
                Message msg = activity.handler.obtainMessage();
                msg.what = PayMethodMessageHandler.MSG_SHOW_TOAST_MESSAGE;
                msg.obj = "微信支付出现异常，请稍后在试";
                activity.handler.sendMessage(msg);
                break;
            case -2:
                activity.mPayButton.setEnabled(true);
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_CANCEL);
                break;
        }
    }
}
