/*
 * A WeakHandler for OrderDetailsFragment that reacts to one message code by showing the hongbao
 * buttons. All other codes are ignored.
 */
package com.ralsario.fragment;

import android.os.Message;

import com.ralsario.common.WeakHandler;

class OrderDetailsHandler extends WeakHandler<OrderDetailsFragment> {

    public OrderDetailsHandler(OrderDetailsFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onMessage(OrderDetailsFragment fragment, Message msgParam) {
        switch (msgParam.what) {
        // The sender must use exactly this what value; any other value falls through to the
        // default branch.
        case -9983761:
            fragment.showHongbaoButtons();
            break;

        default:
            break;
        }

    }

}
