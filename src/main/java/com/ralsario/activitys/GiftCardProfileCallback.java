/*
 * Handles a profile reload for GiftCardRecharge. Errors are only logged. Each non-null
 * GetProfileResp in the result that has a body marks the session as logged in and saves that body
 * as the profile. Entries of other types are skipped.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;

import java.util.Iterator;
import java.util.List;

class GiftCardProfileCallback implements ListResultCallback
{
    GiftCardRecharge activity;
    
    GiftCardProfileCallback(GiftCardRecharge activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        DebugLog.log(errorString);
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // A null list does nothing. When several responses carry bodies, each is saved in turn, so
        // the last one saved is the one that stays.
        if (resultList != null)
        {
            for (Iterator<Object> iterator = resultList.iterator(); iterator.hasNext();)
            {
                Object object = iterator.next();
                if (object != null)
                {
                    if ((object instanceof GetProfileResp))
                    {
                        if (((GetProfileResp) object).Body != null)
                        {
                            RalsaRioSession.getInstance().isLogined = true;
                            AppUtils.saveProfile(((GetProfileResp) object).Body);
                        }
                    }
                }
            }
        }
    }
}
