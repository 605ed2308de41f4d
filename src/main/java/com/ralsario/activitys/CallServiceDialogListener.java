package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.util.AppUtils;
import com.ralsario.widget.PublicDialog;

/**
 * The left button calls the current city's service phone through AppUtils.callPhone. The right button does nothing.
 */
class CallServiceDialogListener implements PublicDialog.OnButtonClickListener {
    final CancelOrderCallback owner;

    CallServiceDialogListener(CancelOrderCallback owner) { this.owner = owner; }

    public void onLeftClick() {
        AppUtils.callPhone((Activity) owner.activity.context, "tel:" + AppUtils.getServicePhone());
    }

    public void onRightClick() {
    }
}
