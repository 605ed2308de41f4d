/*
 * Saves the area list returned for HistoryAddressActivity through LocationHelper. When built with
 * finishAfter, it then dismisses the activity's loading dialog and finishes the activity. Errors
 * are only logged, so the dialog stays open on failure.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.body.GetAreaListBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;

import java.util.List;

class HistoryAddressAreaCallback implements ListResultCallback
{
    final HistoryAddressActivity activity;
    final boolean finishAfter;
    
    HistoryAddressAreaCallback(HistoryAddressActivity activity, boolean finishAfter)
    {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        DebugLog.log(errorString);
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // A null list, first entry or body returns early without saving anything. The activity is
        // not finished in that case, even when finishAfter is set.
        if (resultList == null
                || resultList.get(0) == null
                || ((GetAreaListResponse) resultList.get(0)).Body == null)
        {
            return;
        }
        LocationHelper.saveAreas(((GetAreaListBody) ((GetAreaListResponse) resultList.get(0)).Body).AreaItems);
        if (finishAfter)
        {
            DialogHelper.dismissDialog(activity.loadingDialog);
            activity.finish();
        }
    }
}
