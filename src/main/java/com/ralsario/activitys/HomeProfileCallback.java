/*
 * Handles the profile reload for Home and keeps the screen, the saved profile and the session in
 * step. When Home is not in the foreground, both the error path and the success path first rebuild
 * its content views from a profile. An error with code 1 zeroes the stored order count and
 * balances, clears the terminal token, marks the session logged out and broadcasts a zero order
 * count locally. A successful load saves the invite info and the profile, refreshes the user info,
 * and reloads the avatar when the activity is flagged active or the avatar URL has changed.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.ImageUtils;

import java.util.List;

class HomeProfileCallback implements ListResultCallback
{
    final Home home;
    
    HomeProfileCallback(Home home)
    {
        this.home = home;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        if (!home.isForeground)
        {
            // With no profile from the request, the saved one is used. The containers are emptied
            // before the built views are added, so each holds a single copy. Item lookup and
            // listener setup run after the views are added.
            home.inflateContentViews(AppUtils.getProfile());
            
            home.contentLayout.removeAllViews();
            home.middleContainer.removeAllViews();
            
            home.contentLayout.addView(home.myCenterView);
            home.middleContainer.addView(home.middleView);
            home.findItemViews();
            home.setListeners();
        }
        
        DebugLog.log(errorString);
        
        if (errorCode == 1)
        {
            // Code 1 keeps the cached profile but sets its order count and money fields to 0
            // before saving it back.
            Profile temp = AppUtils.getProfile();
            temp.TodayOrders = 0;
            temp.Balance = 0;
            temp.BalancePayment = 0;
            AppUtils.saveProfile(temp);
            AppPrefs.setTerminalToken("");
            RalsaRioSession.getInstance().isLogined = false;
            // A local broadcast with action setOrderSize and todayOrder 0 reaches receivers inside
            // the app process only.
            Intent intent = new Intent();
            intent.setAction("setOrderSize");
            intent.putExtra("todayOrder", 0);
            LocalBroadcastManager.getInstance(home).sendBroadcast(intent);
            
            home.refreshUserInfo();
        }
        else
            home.refreshUserInfo();
        
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        Profile profile;
        // A null list, first entry or body returns before anything is saved or refreshed.
        if (resultList != null
                && resultList.get(0) != null
                && ((GetProfileResp) resultList.get(0)).Body != null)
            profile = ((GetProfileResp) resultList.get(0)).Body;
        else
            return;
        
        if (profile != null)
        {
            RalsaRioSession.getInstance();
            RalsaRioSession.saveInviteInfo(profile.InvitInfo);
        }
        
        AppUtils.saveProfile(profile);
        
        if (!home.isForeground)
        {
            // Uses the freshly loaded profile, which has already been saved above.
            home.inflateContentViews(profile);
            
            home.contentLayout.removeAllViews();
            home.middleContainer.removeAllViews();
            
            home.contentLayout.addView(home.myCenterView);
            home.middleContainer.addView(home.middleView);
            home.findItemViews();
            home.setListeners();
        }
        
        home.refreshUserInfo();
        // The full URL joins the public allocation's ImageUrl prefix with the avatar path, so it
        // can be compared with the stored head image URL.
        String currentUrl =
                AppUtils.getPublicAllocation().ImageUrl
                        + profile.PersonalInformation.Avatar;
        // When isActive is set, the avatar reloads once and the flag is reset to false. Otherwise
        // the avatar reloads only when the URL differs. For example, prefix a/ and avatar p.png
        // give a/p.png, and a stored a/q.png triggers a reload.
        if (home.isActive
                || !TextUtils.equals(currentUrl, ImageUtils.getHeadImageUrl()))// 有新头像
        {
            ImageUtils.setHeadImageUrl(profile.PersonalInformation.Avatar);
            home.loadUserAvatar();
            home.isActive = false;
        }
        
    }
}
