package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class LoginRedirectListener3 implements PublicDialog.OnSingleButtonClickListener{
    final VipHandler handler;
    final OpenVipActivity activity;

    LoginRedirectListener3(VipHandler handler,OpenVipActivity activity){
        this.handler = handler;
        this.activity = activity;
    }
    @Override
    public void onSingleClick() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
