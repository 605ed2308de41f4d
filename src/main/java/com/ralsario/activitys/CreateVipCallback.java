/*
 * Handles the server reply to a create-or-extend VIP request for OpenVipActivity, and dismisses
 * the given loading dialog first in both outcomes. On success it reads the payment transaction
 * code from the first result and decrypts it with CryptoUtils.desDecrypt. It then passes the code
 * and the transaction id to the payment path that matches activity.selectedProvider. On error it
 * either asks the activity's handler to start re-login or shows a network toast.
 */
package com.ralsario.activitys;

import android.text.TextUtils;

import com.ralsario.models.PaymentTransactionCodeResult;
import com.ralsario.models.response.CreateOrExtendVipResp;
import com.ralsario.models.response.body.CreateOrExtendVipBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.pay.utils.RalsarioPayUtil;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.List;

class CreateVipCallback implements ListResultCallback{
    final OpenVipActivity activity;
    final SpotsDialog dialog;

    CreateVipCallback(OpenVipActivity activity, SpotsDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onListError(int errorCode, String errorMessage) {
        DialogHelper.dismissDialog(dialog);
        // Error code 1 is the not-logged-in case and goes to the handler as message 1. Every other
        // code gets the same generic toast, whatever errorMessage says.
        if (errorCode == 1) {
            // 用户未登陆
            activity.handler.sendEmptyMessage(1);
        } else {
            ToastUtil.showToast(
                    activity.getApplicationContext(), "网络连接失败");
        }
    }

    @Override
    public void onListLoaded(List<Object> results) {
        DialogHelper.dismissDialog(dialog);

        // Only the first element is read. When the body or its transaction item is absent, nothing
        // happens and the user sees no message.
        if (results != null
                && ((CreateOrExtendVipResp) results.get(0)).Body != null
                && ((CreateOrExtendVipBody) ((CreateOrExtendVipResp) results.get(0)).Body).PaymentTransactionCodeItem != null) {
            PaymentTransactionCodeResult paymentTransactionCodeResult = ((CreateOrExtendVipBody) ((CreateOrExtendVipResp) results.get(0)).Body).PaymentTransactionCodeItem;

            // Provider names must match exactly. A non-empty provider other than Alipay or Weixin
            // matches no branch, so no payment starts and no toast shows.
            if (TextUtils.equals(activity.selectedProvider, "Alipay")) { // 阿里支付
                activity.payWithAlipay(CryptoUtils.desDecrypt(paymentTransactionCodeResult.getPaymentTransactionCode()), paymentTransactionCodeResult.getPaymentTransactionID());
            } else if (TextUtils.equals(activity.selectedProvider, "Weixin")) {
                // 检测微信客户端安装
                if (RalsarioPayUtil.isWinXinAppInstalled(activity,
                        CryptoUtils.desDecrypt(paymentTransactionCodeResult.getPaymentTransactionCode()))) {
                    // The same decrypted code was first used for the install check. If that check
                    // fails, only a toast appears and no payment starts.
                    activity.payWithWeixin(CryptoUtils.desDecrypt(paymentTransactionCodeResult.getPaymentTransactionCode()), paymentTransactionCodeResult.getPaymentTransactionID());
                } else {
                    ToastUtil.showToast(
                            activity.getApplicationContext(),
                            "您还未安装微信客户端");
                }

            } else if (TextUtils.isEmpty(activity.selectedProvider)) {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        "请选择支付方式");
            }
        }
    }
}
