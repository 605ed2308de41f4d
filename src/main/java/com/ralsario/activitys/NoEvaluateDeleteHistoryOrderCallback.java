/*
 * Handles the server reply to deleting one history order from the unevaluated list. An error first
 * closes the loading dialog, then takes one of three paths. Code 1 means a lost login, code 2
 * means a parameter error, and any other code means no network. A success removes the row from the
 * activity's history list and tells the adapter.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ralsario.models.Profile;
import com.ralsario.models.response.DeleteHistoryOrderResp;
import com.ralsario.models.response.body.DeleteHistoryOrderBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 删除订单结果监听
 */
class NoEvaluateDeleteHistoryOrderCallback implements ListResultCallback {
    /**
     * Its activityContext is used for every toast and local broadcast here.
     */
    final NoEvaluateOrderActivity activity;
    /**
     * This is the loading dialog opened by deleteHistoryOrder, and it is closed on both the error
     * and the success path.
     */
    final SpotsDialog dialog;
    /**
     * This index points into notEvaluateHistoryOrders, not into the adapter's combined list.
     */
    final int position;

    NoEvaluateDeleteHistoryOrderCallback(NoEvaluateOrderActivity activity, SpotsDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * Code 1 is handled as a lost login: broadcasts "toLogin", shows the error, marks the session
     * logged out, clears the name and broadcasts an order count of 0.
     */
    @Override
    public void onListError(int code, String msg) {
    	// The dialog is closed before branching, so every error code ends the loading state.
    	DialogHelper.dismissDialog(dialog);
        if (code == 1) {
            Intent intent = new Intent();
            intent.setAction("toLogin");
            // Receivers listening for "toLogin" are told first, before the dialog appears.
            LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(intent);
            String errormsg = RalsaRioSession.getInstance().error(code, activity.getResources());
                    DialogHelper.showSingleButtonDialog((Activity) activity, errormsg, activity.getResources().getString(R.string.label_ok),
                            (PublicDialog.OnSingleButtonClickListener) null);
            RalsaRioSession.getInstance().isLogined = false;
            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Name = null;//用户名
            // The profile is saved after the name is cleared, so the cleared name persists.
            AppUtils.saveProfile(profile);

            Intent intentsSetOrderSize = new Intent();
            intentsSetOrderSize.setAction("setOrderSize");
            intentsSetOrderSize.putExtra("todayOrder", 0);
            // A todayOrder of 0 lets listeners reset their order count badge.
            LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(intentsSetOrderSize);
        } else if (code == 2) {
            String toast = activity.getResources().getString(R.string.error_parameter_string);
            Toast.makeText(activity.activityContext, toast, Toast.LENGTH_SHORT).show();
        } else {
            // Every code other than 1 and 2 is shown as a network failure.
            String toast = activity.getResources().getString(R.string.no_net_string);
            Toast.makeText(activity.activityContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast assumes element 0 is a DeleteHistoryOrderResp. Status 0 means deleted; any other
     * status only shows the failure toast.
     */
    @Override
    public void onListLoaded(List<Object> list) {
        // The dialog is closed before the cast, so it is gone even if reading the body fails.
        DialogHelper.dismissDialog(dialog);
        DeleteHistoryOrderBody body = (DeleteHistoryOrderBody) ((DeleteHistoryOrderResp) list.get(0)).Body;
        if (body.Status == 0) {
            String toast = activity.getResources().getString(R.string.delete_history_order_success);
            Toast.makeText(activity.activityContext, toast, Toast.LENGTH_SHORT).show();
            // The backing list is changed before the adapter is told of the removal. History rows
            // follow today's rows in the adapter.
            activity.notEvaluateHistoryOrders.remove(position);
            activity.orderAdapter.setHistoryOrders(activity.notEvaluateHistoryOrders);
            // For example, with 3 today orders and position 1, the adapter removes item 4.
            activity.orderAdapter.notifyItemRemoved(activity.notEvaluateTodayOrders.size() + position);
        } else {
            String toast = activity.getResources().getString(R.string.delete_history_order_fail);
            Toast.makeText(activity.activityContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

}
