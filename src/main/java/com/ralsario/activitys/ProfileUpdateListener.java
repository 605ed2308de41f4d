/*
 * Stores a freshly loaded profile for MessageVerifyDialoge. Each non-null GetProfileResp in the
 * result list that has a body marks the session as logged in and saves that body through AppUtils.
 * Other items are skipped, and errors only log the url string.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;

import java.util.List;

class ProfileUpdateListener implements ListResultCallback {
    final MessageVerifyDialoge dialog;

    ProfileUpdateListener(MessageVerifyDialoge dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onListError(int error, String url) {
        DebugLog.log(url);
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null) {
            return;
        }

        // Every item is scanned, so if several profile responses are present the last one saved
        // wins.
        for (Object item : list) {
            if ((item != null) && (item instanceof GetProfileResp)
                    && (((GetProfileResp) item).Body != null)) {
                RalsaRioSession.getInstance().isLogined = true;
                AppUtils.saveProfile(((GetProfileResp) item).Body);
            }
        }

    }
}
