/*
 * Handles the dialog shown when the order cannot be cancelled: the left button dials the adapter's
 * cartSource, and the right button does nothing.
 */
package com.ralsario.adapter;

import android.app.Activity;

import com.ralsario.util.AppUtils;
import com.ralsario.widget.PublicDialog;

// 取消订单失败
class CallStoreDialogListener implements PublicDialog.OnButtonClickListener {
    final CancelOrderCallback cancelCallback;

    CallStoreDialogListener(CancelOrderCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onLeftClick() {
        // The adapter's context is cast to Activity, so it must be one.
        AppUtils.callPhone((Activity) cancelCallback.adapter.context, "tel:" + cancelCallback.adapter.cartSource);
    }

    @Override
    public void onRightClick() {

    }
}
