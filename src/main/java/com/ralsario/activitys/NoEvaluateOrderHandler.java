/*
 * Handles messages for NoEvaluateOrderActivity through WeakHandler, which passes the owner into
 * onMessage. A message with what 0 opens the food page with true, 1 opens it with false, and any
 * other code is ignored.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

/*
     * Handler
     */
class NoEvaluateOrderHandler extends WeakHandler<NoEvaluateOrderActivity> {

    public NoEvaluateOrderHandler(NoEvaluateOrderActivity owner) {
        super(owner);
    }

    @Override
    protected void onMessage(NoEvaluateOrderActivity owner, Message msg) {
        switch (msg.what) {
            case 0:
                owner.openFoodPage(true);
                break;
            case 1:
                owner.openFoodPage(false);
                break;
        }
    }
}
