/*
 * Receives the user profile for RestaurantActivity. It saves the invite info to the session,
 * decides whether to broadcast a local showRedDot intent for new messages, and stores the profile
 * through AppUtils. Errors are ignored.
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

import java.util.List;

class ProfileCallback implements ListResultCallback {
    final RestaurantActivity activity;
    ProfileCallback(RestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int what, String msg) {
    }

    @Override
    public void onListLoaded(List<Object> list) {
        // Only the first list element is read, and it is cast to GetProfileResp.
        if (list == null || list.get(0) == null) {
            return;
        }

        GetProfileResp resp = (GetProfileResp) list.get(0);
        if (resp.Body == null) {
            return;
        }

        Profile profile = resp.Body;
        // 保存邀请信息
        if (profile != null) {
            RalsaRioSession.getInstance().saveInviteInfo(profile.InvitInfo);
        }

        // When the server reports zero new messages, is_default_red is reset from
        // AppUtils.getProfile(), which is read before the new profile is saved at the end.
        if (profile.NewMsgCount == 0) {
            AppPrefs.setPrefInt("is_default_red", AppUtils.getProfile().NewMsgCount);
        }
        // The dot is broadcast only when the count differs from is_default_red and is positive;
        // for example, stored 2 and new 3 broadcasts, while stored 3 and new 3 does not.
        if (AppPrefs.getPrefInt("is_default_red") != profile.NewMsgCount) {
            if (profile.NewMsgCount > 0) {
                Intent intent = new Intent("showRedDot");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        }

        // Saving comes last, so the comparisons above still see the previously stored profile.
        AppUtils.saveProfile(profile);
    }

}
