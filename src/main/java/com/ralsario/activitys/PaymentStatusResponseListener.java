/*
 * Handles the payment-status query that follows an Alipay or WeChat payment. After parsing, it
 * closes the loading dialog and then, by status, shows the abnormal or failed dialog or opens the
 * order details screen. A network failure and an unknown error code both end in the failed dialog,
 * and error code 1 ends in the session-expired dialog.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class PaymentStatusResponseListener implements JsonArrayCallback {

    final SelectPayMethodActivity activity;

    PaymentStatusResponseListener(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "Payresult_Timeout");
        // Close is queued before the failure code and the handler processes them in order, so the
        // button is re-enabled and the spinner is gone before the dialog appears.
        activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_CLOSE_PAYMENT_DIALOG);
        activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_FAILED);
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        // parseResponses is relied on to fill paymentResultItems and orderResultInfo, which are
        // read below.
        int errorCode = activity.parseResponses(jsonArray);

        activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_CLOSE_PAYMENT_DIALOG);
        switch (errorCode) {
            case 0:
                // With code 0 but null result items, nothing follows the closed dialog.
                if (activity.paymentResultItems != null) {
                    // Status 2 shows the abnormal dialog, 3 opens order details and 4 shows the
                    // failed dialog; any other status produces no message.
                    switch (activity.paymentResultItems.getPaymentStatus()) {
                        // 支付状态——支付异常
                        case 2:
                            activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_ABNORMAL);
                            com.umeng.analytics.MobclickAgent.onEvent(activity, "Pay_Abnormal");
                            break;
                        case 3:
                            // 跳转到订单详情页面
                            Intent intent = new Intent(activity, OrderDetailsNewActivity.class);
                            // Extras for the details screen: payId is fixed at "0", PointTotal
                            // comes from orderResultInfo (which must be non-null here) and cartID
                            // comes from the activity.
                            intent.putExtra("payId", "0");
                            intent.putExtra("PointTotal", activity.orderResultInfo.getPointTotal());
                            intent.putExtra("cartID", activity.cartId);
                            intent.putExtra("reviewOrderToOrderDetail", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_normal);
                            break;
                        // 支付状态——支付失败
                        case 4:
                            com.umeng.analytics.MobclickAgent.onEvent(activity, "Pay_Faild");
                            activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_FAILED);
                            break;
                    }
                }
                break;
            case 1:
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_SESSION_TIME_OUT_LOGIN_EXIT);
                break;
            default:
                activity.handler.sendEmptyMessage(PayMethodMessageHandler.MSG_PAYMENT_FAILED);
                break;
        }
    }
}
