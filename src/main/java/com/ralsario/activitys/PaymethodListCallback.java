/*
 * Handles the payment-method list reply for OpenVipActivity. Both outcomes first post a layout
 * message to the handler and close the activity's loading dialog. The message is -5 on error and
 * -6 on success, which VipHandler treats as the failed and normal layouts. On success the callback
 * stores the methods and the server's default method id, then builds the method views.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.body.GetPaymentMethodListResp;
import com.ralsario.models.response.body.GetPaymentMethodListRespBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;

import java.util.List;

class PaymethodListCallback implements ListResultCallback{
    final OpenVipActivity activity;

    PaymethodListCallback(OpenVipActivity activity){
        this.activity = activity;
    }
    //请求付款方式回调
    @Override
    public void onListError(int errorCode, String errorMessage) {
        // The -5 message is sent in both error branches, so the reload layout shows either way.
        // Code 1 additionally posts message 1 to ask for re-login.
        activity.handler.sendEmptyMessage(-5);
        DialogHelper.dismissDialog(activity.loadingDialog);
        if (errorCode == 1) {
            // 用户未登陆
            activity.handler.sendEmptyMessage(1);
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "页面加载失败，请重新加载");
        }

    }

    @Override
    public void onListLoaded(List<Object> results) {
        activity.handler.sendEmptyMessage(-6);
        DialogHelper.dismissDialog(activity.loadingDialog);
        if (results != null
                && ((GetPaymentMethodListResp) results.get(0)).Body != null
                && ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) results.get(0)).Body).PaymentMethods != null) {
            // Both fields are set before buildPaymethodViews is called. When the body or its
            // method list is missing, neither field changes and no views are built.
            activity.paymethods = ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) results.get(0)).Body).PaymentMethods;

            activity.preselectedPaymentId = ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) results.get(0)).Body).DefaultMethodID;
            activity.buildPaymethodViews();
        }
    }
}
