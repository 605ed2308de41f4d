/*
 * Handles the profile fetch for the Login screen and holds the phone and password fields so they
 * can be cleared. An error marks the session logged out and dismisses the loading dialog. It then
 * either wipes the stored token, the fields and the stored mobile (request code 1) or shows the
 * message in a dialog. A loaded profile is saved, feeds the red-dot check and passes today's order
 * count to onLoginFinished.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class GetProfileCallback implements ListResultCallback {
    final Login login;
    final EditText phoneInput;
    final EditText passwordInput;

    GetProfileCallback(Login login, EditText phone, EditText passwordInput) {
        this.login = login;
        this.phoneInput = phone;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onListError(int requestCode, String message) {
        DebugLog.log(message);
        RalsaRioSession.getInstance().isLogined = false;
        DialogHelper.dismissDialog(login.loadingDialog);
        // Request code 1 is handled silently by resetting credentials; every other code shows the
        // server message with a confirm button and no click listener.
        if (requestCode == 1) {
            AppPrefs.setTerminalToken("");

            phoneInput.setText("");
            passwordInput.setText("");
            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Mobile = "";
            AppUtils.saveProfile(profile);
        } else {
            DialogHelper.showSingleButtonDialog(login, message,
                    login.getString(R.string.confirm),
                    (PublicDialog.OnSingleButtonClickListener) null);
        }
    }

    @Override
    public void onListLoaded(List<Object> results) {
        // A null or empty list, a null first item or a missing Body only dismisses the loading
        // dialog.
        if (results != null && !results.isEmpty() && results.get(0) != null
                && ((GetProfileResp) results.get(0)).Body != null) {
            Profile profile = ((GetProfileResp) results.get(0)).Body;
            AppUtils.saveProfile(profile);
            login.phoneNumber = profile.VipTips;
            login.accountName = profile.VipReserveTips;
            //没有新消息时，记录当前保存的消息数
            if (profile.NewMsgCount == 0) {
                // The value stored here is read back through AppUtils from the profile just saved,
                // not from the local variable.
                AppPrefs.setPrefInt("is_default_red",
                        AppUtils.getProfile().NewMsgCount);
            }
            //消息数与记录值不同且大于0时，进行红点提示
            if (AppPrefs.getPrefInt("is_default_red") != profile.NewMsgCount
                    && profile.NewMsgCount > 0) {
                // Worked example: with 2 stored and 5 new messages the broadcast is sent; with 5
                // stored and 5 new it is not, and with 0 new it never is.
                LocalBroadcastManager.getInstance(login).sendBroadcast(
                        new Intent("showRedDot"));
            }
            DialogHelper.dismissDialog(login.loadingDialog);

            // TodayOrders is likewise read back from the stored profile before it is handed to
            // onLoginFinished.
            int count = AppUtils.getProfile().TodayOrders;
            login.onLoginFinished(count);
        } else {
            DialogHelper.dismissDialog(login.loadingDialog);
        }
    }
}
