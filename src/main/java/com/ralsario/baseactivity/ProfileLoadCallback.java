/*
 * Handles the GetProfile response by saving the invite info and the profile, then asks the
 * activity for the VIP-expiry tip at most once per day and account.
 */
package com.ralsario.baseactivity;

import android.text.TextUtils;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class ProfileLoadCallback implements ListResultCallback {

  final RalsarioActivityGroup activity;

  ProfileLoadCallback(RalsarioActivityGroup activity) {
    this.activity = activity;
  }

  @Override
  public void onListLoaded(List<Object> retlist) {
    // Only the first list element is read, as a GetProfileResp; a null list, element or body
    // returns with nothing saved.
    if (retlist == null || retlist.get(0) == null || ((GetProfileResp) retlist.get(0)).Body == null) {
      return;
    }

    final Profile profile = ((GetProfileResp) retlist.get(0)).Body;

    if (profile != null) {
      RalsaRioSession.getInstance().saveInviteInfo(profile.InvitInfo);
      AppUtils.saveProfile(profile);
      final Date date = new Date();
      final SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
      // The key is the date as yyyyMMdd digits followed by the account, so a new day or a
      // different account gives a new key.
      final String message = df.format(date) + AppUtils.getAccount();
      // The tip shows only when the profile carries tip text and nothing is stored under today's
      // key yet.
      if (!TextUtils.isEmpty(profile.VipExpireTips) && TextUtils.isEmpty(AppPrefs.getPrefString(message))) {
        activity.showTipPopup(profile.VipExpireTips, message);
      }
    }
  }

  /**
   * Errors are ignored: nothing is saved and no tip shows.
   */
  @Override
  public void onListError(int errorId, String message) {
  }

}
