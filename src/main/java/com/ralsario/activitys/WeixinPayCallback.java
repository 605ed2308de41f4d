/*
 * Maps the Weixin pay SDK's integer result onto OpenVipActivity. Code 0 queries the payment by its
 * transaction id and logs two analytics events. Code -1 posts message -7 with an error text, and
 * code -2 posts message -1.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.RalsarioApplication;
import com.weixin.sdk.WeiXinPayResultListener;

class WeixinPayCallback implements WeiXinPayResultListener{
    final OpenVipActivity activity;
    final String paymentId;

    WeixinPayCallback(OpenVipActivity activity, String paymentId){
        this.activity = activity;
        this.paymentId = paymentId;
    }
    @Override
    public void onWeiXinPayResult(int errorCode) {
        // Any code other than 0, -1 and -2 is ignored and the user sees no message.
        switch (errorCode) {
            case 0:
                activity.queryPaymentResult(paymentId);
                // Unlike the Alipay result, GetVIPSuccess is logged here without checking
                // VipStatus.
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "VIPExchangeSuccess"); // 成功开卡兑换
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "GetVIPSuccess"); // 成功开卡
                break;

            case -1:
                Message completeMsg = activity.handler.obtainMessage();
                completeMsg.what = -7;
                completeMsg.obj = "微信支付出现异常，请稍后在试";
                activity.handler.sendMessage(completeMsg);
                break;
            case -2:
                activity.handler.sendEmptyMessage(-1);
                break;
        }
    }
}
