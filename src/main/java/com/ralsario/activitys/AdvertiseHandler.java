/*
 * Handles delayed messages for the advertisement screen. If the ad has not been clicked, each
 * message moves on to the next page with a fade in and fade out.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.daojiagyttddrdesjgyh.R;

class AdvertiseHandler extends WeakHandler<RalsarioAdvertiseActivity> {
    public AdvertiseHandler(RalsarioAdvertiseActivity owner) {
        super(owner);
    }

    @Override
    protected void onMessage(RalsarioAdvertiseActivity activity, Message msg) {
        // When clicked is true the message is dropped, so the automatic move never runs.
        if (!activity.clicked) {
            activity.goToNextPage();
            activity.overridePendingTransition(R.anim.ad_alphain, R.anim.ad_alphaout);
        }
    }
}
