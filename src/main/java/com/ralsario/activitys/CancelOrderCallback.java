/*
 * Handles the reply to an order-cancel request for OrderDetailsNewActivity. Both outcomes first
 * dismiss the shared loading dialog held in Config.dialog. Errors then branch on the status code:
 * a generic error text, a prompt, a call-or-dismiss dialog, or a message whose button reruns the
 * activity's intent handling.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.text.TextUtils;

import com.ralsario.models.response.DoCancelOrderResponse;
import com.ralsario.models.response.body.DoCancelOrderResponseBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.Config;

import java.util.List;

class CancelOrderCallback implements ListResultCallback {
    final OrderDetailsNewActivity activity;

    CancelOrderCallback(OrderDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int status, String message) {
        DialogHelper.dismissDialog(Config.dialog);
        // Status -1 ignores the server message and shows the session's text for code 130 with a
        // plain OK button.
        if (status == -1) {
            DialogHelper.showSingleButtonDialog((Activity) activity.context, RalsaRioSession.getInstance().error(130, activity.context.getResources())
                    , activity.context.getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
        } else if (status == 31) {
            // Status 31 hands the server message to the activity's prompt under the servicePhone
            // key.
            activity.showPrompt("servicePhone", message);
        } else if (status == 33) {
            DialogHelper.showConfirmDialog((Activity) activity.context, activity.context.getResources().getString(R.string.area_can_not_cancel),
                    activity.context.getResources().getString(R.string.label_call)
                    , activity.context.getResources().getString(R.string.i_know), new CallServiceDialogListener(this));
        } else {
            // Any other status prefers the server message; when it is null or empty, the session's
            // text for the status is shown instead.
            DialogHelper.showSingleButtonDialog(activity,
                    TextUtils.isEmpty(message) ? RalsaRioSession.getInstance().error(status, activity.context.getResources()) : message
                    , activity.context.getResources().getString(R.string.label_ok), new CancelOrderErrorDialogListener(this));
        }
    }

    @Override
    public void onListLoaded(List<Object> objList) {
        // Success reads only the first list element, cast to DoCancelOrderResponse, before
        // dismissing the dialog.
        DoCancelOrderResponseBody cancelResponse = ((DoCancelOrderResponse) objList.get(0)).Body;
        DialogHelper.dismissDialog(Config.dialog);
    }
}
