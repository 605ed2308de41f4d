/*
 * Handles the confirmation dialog for deleting a history order. The left button deletes the order
 * at the position captured when the listener was built. The right button does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

/**
 * 确认删除订单点击监听
 */
class NoEvaluateDeleteClickListener implements PublicDialog.OnButtonClickListener {
    final NoEvaluateOrderActivity activity;
    final int position;

    NoEvaluateDeleteClickListener(NoEvaluateOrderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onLeftClick() {
        activity.deleteHistoryOrder(position);
    }

    @Override
    public void onRightClick() {
    }
}
