/*
 * Receives the payment method list for SelectPayMethodActivity, and both callbacks dismiss the
 * loading dialog first. An error with status 1 is passed on as message 1 to the activity's
 * handler; other errors show a toast and relabel the pay button as a reload button. A loaded list
 * stores the methods and the default ID and builds the method views. It then greys out and
 * disables the pay button when the list is empty, and sets the button label to confirm pay.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.body.GetPaymentMethodListResp;
import com.ralsario.models.response.body.GetPaymentMethodListRespBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class SelectPayMethodCallback implements ListResultCallback {

    final SelectPayMethodActivity activity;
    final SpotsDialog dialog;

    SelectPayMethodCallback(SelectPayMethodActivity activity,SpotsDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onListError(int status, String result) {
        DialogHelper.dismissDialog(dialog);
        if (status == 1) {
            activity.handler.sendEmptyMessage(1);
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "获取支付方式失败,重新加载");
            activity.mPayButton.setText("重新加载");
        }
    }

    @Override
    public void onListLoaded(List<Object> data) {
        DialogHelper.dismissDialog(dialog);
        // Only the first element is read. If data, its body or PaymentMethods is null, nothing
        // changes, so a reload label set by an earlier error stays on the button.
        if (data != null
                && ((GetPaymentMethodListResp) data.get(0)).Body != null
                && ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) data
                .get(0)).Body).PaymentMethods != null) {
            activity.paymethods = ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) data
                    .get(0)).Body).PaymentMethods;
            activity.defaultPaymentId = ((GetPaymentMethodListRespBody) ((GetPaymentMethodListResp) data
                    .get(0)).Body).DefaultMethodID;
            activity.initPaymethodViews();

            if (activity.paymethods == null || activity.paymethods.size() < 1) {
                activity.mPayButton
                        .setBackgroundResource(R.drawable.button_public_grey);
                activity.mPayButton.setEnabled(false);
            }

            activity.mPayButton.setText(activity.getString(R.string.confirm_pay));
        }
    }

}
