/*
 * Runs as the worker-thread step of the order details flow, started from GetOrderDetailsCallback.
 * It stores the Order from the first response on NoEvaluateOrderActivity, then sends a message
 * with what 0 through the activity's presenter.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.models.response.body.GetOrderDetailsBody;

import java.util.List;

    /*
      * 处理数据
      */
    class OrderDetailsParseTask implements Runnable {
        final GetOrderDetailsCallback owner;
        final List list;

        OrderDetailsParseTask(GetOrderDetailsCallback owner, List list) {
            this.owner = owner;
            this.list = list;
        }

        @Override
        public void run() {
            owner.activity.orderDetail = ((GetOrderDetailsBody) ((GetOrderDetailsResp) list.get(0)).Body).Order;
            // orderDetail is written before the message is sent, so it is already set when the
            // message is handled.
            Message message = owner.activity.presenter.obtainMessage();
            message.what = 0;
            owner.activity.presenter.sendMessage(message);
        }
    }
