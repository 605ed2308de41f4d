/*
 * Reacts to location broadcasts for HistoryAddressActivity by action name. A success calls the
 * activity's loadLocationAddresses. A failure dismisses the loading dialog and shows a two-second
 * toast. Any other action is ignored.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

class HistoryAddressLocationReceiver extends BroadcastReceiver
{
    final HistoryAddressActivity activity;
    
    HistoryAddressLocationReceiver(HistoryAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // TextUtils.equals returns false when only one side is null, so a null action matches
        // neither branch.
        if (TextUtils.equals(action, "actionLocationSucceed"))
        {
            activity.loadLocationAddresses();
        }
        else if (TextUtils.equals(action, "actionLocationFail"))
        {
            DialogHelper.dismissDialog(activity.loadingDialog);
            ToastUtil.showToast(activity,
                    activity.getString(R.string.ralsario_error_not_location), 2000);
        }
    }
}
