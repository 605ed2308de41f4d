/*
 * Button handler for a dishes screen dialog. The left button opens VipCenterActivity, and the
 * right button does nothing here.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class VipDialogListener implements PublicDialog.OnButtonClickListener {

    final DishesInfo activity;

    VipDialogListener(DishesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        Intent i = new Intent(activity, VipCenterActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void onRightClick() {
    }
}
