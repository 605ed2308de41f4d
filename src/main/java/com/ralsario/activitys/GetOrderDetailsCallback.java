/*
 * Handles the order details request made from NoEvaluateOrderActivity. On success it closes the
 * dialog and parses the response on a new thread through OrderDetailsParseTask, which then posts
 * back to the activity. On error code 1 it treats the session as logged out. It requests a login
 * with the current order kept for a retry, shows the error, clears the saved user name and resets
 * the order count.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 某个订单请求结果监听
 */
class GetOrderDetailsCallback implements ListResultCallback {
    final NoEvaluateOrderActivity activity;
    final SpotsDialog dialog;

    GetOrderDetailsCallback(NoEvaluateOrderActivity activity, SpotsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onListError(int code, String msg) {
    	DialogHelper.dismissDialog(dialog);
        // Any other error code only closes the dialog and shows no message.
        if (code == 1) {
            Intent intent = new Intent();
            intent.setAction("toLogin");
            // The retry flag and the selected order are stored in the shared session before the
            // "toLogin" broadcast goes out, so they are in place when that broadcast is handled.
            RalsaRioSession.getInstance().isDoAgainToLogin = true;
            RalsaRioSession.getInstance().DoAgainOrderBean = activity.selectedOrder;
            LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(intent);
            String errormsg = RalsaRioSession.getInstance().error(code, activity.getResources());
                    DialogHelper.showSingleButtonDialog((Activity) activity, errormsg, activity.getResources().getString(R.string.label_ok),
                            (PublicDialog.OnSingleButtonClickListener) null);
            RalsaRioSession.getInstance().isLogined = false;
            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Name = null;//用户名
            AppUtils.saveProfile(profile);

            // The "setOrderSize" broadcast carries a today-order count of 0, so its listeners show
            // no orders after the forced logout.
            Intent intentsSetOrderSize = new Intent();
            intentsSetOrderSize.setAction("setOrderSize");
            intentsSetOrderSize.putExtra("todayOrder", 0);
            LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(intentsSetOrderSize);
        }
    }

    @Override
    public void onListLoaded(final List<Object> list) {
        DialogHelper.dismissDialog(dialog);
        new Thread(new OrderDetailsParseTask(this,list)).start();
    }

}
