/*
 * A dialog button that opens LoginActivity from the VIP screen.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class OpenVipLoginRedirectListener implements PublicDialog.OnSingleButtonClickListener{
    final VipHandler handler;
    final OpenVipActivity activity;

    OpenVipLoginRedirectListener(VipHandler handler,OpenVipActivity activity){
        this.handler = handler;
        this.activity = activity;
    }
    @Override
    public void onSingleClick() {
        // The login is started without asking for a result, and the VIP screen stays open
        // underneath.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
