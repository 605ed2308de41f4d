/*
 * Receives the result of a cancel-order request made for CartOrderListAdapter. Errors first
 * dismiss the adapter's loading dialog and then choose a dialog by code. Code -1 shows a session
 * error text. Code 31 passes errInfo to the adapter's showConfirm. Code 33 offers to call the
 * store through CallStoreDialogListener. Any other code shows an OK dialog whose
 * CancelOrderOkListener reloads the orders. Success also dismisses the dialog and calls the cart's
 * loadOrders(false).
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.ralsario.models.response.DoCancelOrderResponse;
import com.ralsario.models.response.body.DoCancelOrderResponseBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

// 取消订单
class CancelOrderCallback implements ListResultCallback {
    final CartOrderListAdapter adapter;

    CancelOrderCallback(CartOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListError(int code, String errInfo) {
        DialogHelper.dismissDialog(adapter.loadingDialog);
        // For -1 the server text is ignored and session error 130 is shown instead; the OK button
        // has no listener, so the orders are not reloaded.
        if (code == -1) {
            DialogHelper.showSingleButtonDialog((Activity) adapter.context,
                    RalsaRioSession.getInstance().error(130, adapter.context.getResources()),
                    adapter.context.getResources().getString(R.string.label_ok),
                    (PublicDialog.OnSingleButtonClickListener) null);

        } else if (code == 31) {
            adapter.showConfirm(adapter.cartSource, errInfo);
        } else if (code == 33) {
            String cancelText = adapter.context.getResources().getString(R.string.area_can_not_cancel);
            String label_call = adapter.context.getResources().getString(R.string.label_call);
            String i_know = adapter.context.getResources().getString(R.string.i_know);
            DialogHelper.showConfirmDialog((Activity) adapter.context, cancelText, label_call,
                    i_know, new CallStoreDialogListener(this));
        } else {
            // An empty server text is replaced by the session's text for the same code.
            if (TextUtils.isEmpty(errInfo)) {
                errInfo = RalsaRioSession.getInstance().error(code, adapter.context.getResources());
            }
            String label_ok = adapter.context.getResources().getString(R.string.label_ok);
            // This dialog is attached to adapter.cart rather than the cast context, and pressing
            // OK reloads the orders.
            DialogHelper.showSingleButtonDialog(adapter.cart, errInfo, label_ok, new CancelOrderOkListener(this));
        }
    }

    @Override
    public void onListLoaded(List<Object> loadedList) {
        // Only the first loaded element is read, cast to DoCancelOrderResponse.
        DoCancelOrderResponse response = (DoCancelOrderResponse) loadedList.get(0);
        DoCancelOrderResponseBody body = response.Body;
        DialogHelper.dismissDialog(adapter.loadingDialog);
        // After success the cart reloads its orders instead of this adapter editing its own rows.
        adapter.cart.loadOrders(false);
    }

}
