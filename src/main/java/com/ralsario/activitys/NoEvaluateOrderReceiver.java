/*
 * Removes an evaluated order when a "toCartRefreshFlag" broadcast arrives.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 评价提交成功后把该订单从未评价列表中移除
 */
class NoEvaluateOrderReceiver extends BroadcastReceiver {
    final NoEvaluateOrderActivity activity;

    NoEvaluateOrderReceiver(NoEvaluateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the position extra is missing, the value 0 is used, which removes the first row.
        activity.removeOrder(intent.getIntExtra("removeNotevaluateOrderPosition", 0));
    }
}
