/*
 * Handles the profile fetch that follows a successful login on LoginActivity, for the login type
 * whose button is loading. Both outcomes first take that button out of loading. On error the
 * session is marked logged out. For request code 1 the token and the stored mobile are then
 * cleared; otherwise the message is shown in a dialog. A loaded profile is saved, copied into
 * pendingText and pendingCode, and checked for new messages, and then goAfterLogin receives
 * today's order count.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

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

class ProfileFetchCallback implements ListResultCallback {
    final LoginActivity activity;
    final int loginType;

    ProfileFetchCallback(LoginActivity login, int type) {
        this.activity = login;
        this.loginType = type;
    }

    @Override
    public void onListError(int requestCode, String message) {
        activity.setLoginButtonLoading(loginType,
                false);
        DebugLog.log(message);
        RalsaRioSession.getInstance().isLogined = false;
        // Request code 1 resets credentials silently; no input fields are touched here.
        if (requestCode == 1) {
            AppPrefs.setTerminalToken("");

            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Mobile = "";
            AppUtils.saveProfile(profile);
        } else {
            DialogHelper.showSingleButtonDialog(activity, message,
                    activity.getString(R.string.confirm),
                    (PublicDialog.OnSingleButtonClickListener) null);
        }
    }

    @Override
    public void onListLoaded(List<Object> results) {
        activity.setLoginButtonLoading(loginType,
                false);
        // If the first result or its Body is null, nothing happens beyond the button reset.
        if (results != null && results.get(0) != null
                && ((GetProfileResp) results.get(0)).Body != null) {
            Profile profile = ((GetProfileResp) results.get(0)).Body;
            AppUtils.saveProfile(profile);
            activity.pendingText = profile.VipTips;
            activity.pendingCode = profile.VipReserveTips;
            //没有新消息时，记录当前保存的消息数
            if (profile.NewMsgCount == 0) {
                // NewMsgCount is read back through AppUtils from the profile just saved.
                AppPrefs.setPrefInt("is_default_red",
                        AppUtils.getProfile().NewMsgCount);
            }
            //消息数与记录值不同且大于0时，进行红点提示
            if (AppPrefs.getPrefInt("is_default_red") != profile.NewMsgCount
                    && profile.NewMsgCount > 0) {
                // Worked example: a stored count of 2 and 4 new messages sends showRedDot; 4
                // stored and 4 new, or 0 new, sends nothing.
                LocalBroadcastManager.getInstance(activity.activityContext).sendBroadcast(
                        new Intent("showRedDot"));
            }

            // TodayOrders also comes from the stored profile, and that value is what goAfterLogin
            // receives.
            int count = AppUtils.getProfile().TodayOrders;
            activity.goAfterLogin(count);
        }
    }
}
