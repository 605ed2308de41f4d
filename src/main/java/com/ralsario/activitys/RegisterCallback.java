/*
 * Handles the registration reply for Authenticate. Both outcomes dismiss the progress dialog and
 * mark the session logged out. An error shows the session's text for the status code. A reply with
 * a body marks the session logged in, stores SplitCode in preferences and asks the activity to
 * fetch the profile.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.models.response.DoRegisterResp;
import com.ralsario.models.response.body.DoRegisterBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class RegisterCallback implements ListResultCallback {
    final Authenticate activity;

    RegisterCallback(Authenticate activity) {
        this.activity = activity;
    }

    public void onListError(int status, String message) {
        DialogHelper.dismissDialog(activity.progressDialog);
        // Errors ignore the server message and always use the session's text for the status.
        RalsaRioSession.getInstance().isLogined = false;
        DialogHelper.showSingleButtonDialog(
                (Activity) activity,
                RalsaRioSession.getInstance().error(status, activity.getResources()),
                activity.getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null
        );
    }

    public void onListLoaded(List<Object> objList) {
        DialogHelper.dismissDialog(activity.progressDialog);
        // The session is marked logged out before the reply is checked. It stays logged out
        // when the body is missing and nothing else runs.
        RalsaRioSession.getInstance().isLogined = false;
        if (objList == null ||
                objList.get(0) == null ||
                ((DoRegisterResp) objList.get(0)).Body == null) {
            return;
        }

        RalsaRioSession.getInstance().isLogined = true;
        // The first element's body is cast to DoRegisterBody, and its SplitCode is stored before
        // fetchProfile is called.
        AppPrefs.setPrefString("SplitCode", ((DoRegisterBody) ((DoRegisterResp) objList.get(0)).Body).SplitCode);
        activity.fetchProfile();

        // The analytics event is sent only when registration was opened with isWhere set.
        if (activity.isWhere)
            com.umeng.analytics.MobclickAgent.onEvent(activity, "OrderRegister_ClickFinishRegister");
    }
}
