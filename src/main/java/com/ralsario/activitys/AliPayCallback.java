/*
 * Turns the Alipay SDK's string result code into follow-up work on OpenVipActivity. The outcome is
 * a server query for the payment plus analytics events, a cancel message, or an error message
 * posted to the activity's handler.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.alipay.sdk.AlipayListener;
import com.ralsario.RalsarioApplication;
import com.ralsario.util.AppUtils;

class AliPayCallback implements AlipayListener{
    final OpenVipActivity activity;
    final String paymentId;

    AliPayCallback(OpenVipActivity activity, String paymentId){
        this.activity = activity;
        this.paymentId = paymentId;
    }
    @Override
    public void onAsyncAliPayResult(String result) {
        switch (result) {
            case "9000":
                // Only code 9000 queries the payment by its transaction id. GetVIPSuccess is
                // logged only when the saved profile's VipStatus is already 3 at that moment,
                // while VIPExchangeSuccess is logged every time this branch runs.
                activity.queryPaymentResult(paymentId);
                if (AppUtils.getProfile().PersonalInformation.VipStatus == 3) {
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "GetVIPSuccess"); // 成功开卡
                }

                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "VIPExchangeSuccess"); // 成功开卡兑换
                break;
            case "6001":
                // 用户取消
                activity.handler.sendEmptyMessage(-1);
                break;
            default:
                // Any code other than 9000 and 6001 sends a message with what -7 and the error
                // text in obj. obtainMessage returns a Message already targeted at this handler.
                Message completeMsg = activity.handler.obtainMessage();
                completeMsg.what = -7;
                completeMsg.obj = "支付宝支付出现异常，请稍后在试";
                activity.handler.sendMessage(completeMsg);
                break;
        }
    }
}
