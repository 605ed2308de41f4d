/*
 * Handles the coordinate-based landmark lookup for HistoryAddressActivity. The first entry of the
 * result holds landmark data and the second holds area data. Loading switches the activity to list
 * mode 2 and replaces its landmark items. If at least one landmark comes back, it sets the title
 * to the GPS city; it then shows the list and saves the areas. Errors dismiss the loading dialog,
 * and open a further dialog only for codes 19 and 130.
 */
package com.ralsario.activitys;

import com.ralsario.cache.CityStore;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetLandmarkListByCoordResponse;
import com.ralsario.models.response.body.GetAreaListBody;
import com.ralsario.models.response.body.GetLandmarkListByCoordBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;

import java.util.List;

class HistoryAddressLandmarkCallback implements ListResultCallback
{
    HistoryAddressActivity activity;
    
    HistoryAddressLandmarkCallback(HistoryAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        DebugLog.log(errorString);
        DialogHelper.dismissDialog(activity.loadingDialog);
        switch (errorCode)
        {
            // Codes other than 19 and 130 only dismiss the loading dialog.
            case 19:
                activity.showNotInsideDialog();
                break;
            case 130:
                activity.showErrorDialog();
                break;
        }
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // Set before any check, so the mode changes even when the result is null.
        activity.listMode = 2;
        if (resultList == null)
        {
            DialogHelper.dismissDialog(activity.loadingDialog);
            return;
        }
        if (resultList.get(0) != null && ((GetLandmarkListByCoordResponse) resultList.get(0)).Body != null)
        {
            // The old list is cleared in place before the reference is replaced, so any other
            // holder of that list sees it empty.
            if (activity.landmarkItems != null)
                activity.landmarkItems.clear();
            activity.landmarkItems =
                    ((GetLandmarkListByCoordBody) ((GetLandmarkListByCoordResponse) resultList.get(0)).Body).LandmarkItems;
            if (activity.landmarkItems != null && !activity.landmarkItems.isEmpty() && activity.landmarkItems.get(0) != null)
            {
                // The city comes from the GPS city name, not from the returned landmarks. The
                // first landmark is only checked to exist.
                activity.cityId = CityStore.getCityIdByName(LocationHelper.getGpsCityName());
                activity.mTitleTextView
                        .setText(CityStore.getCityName(String.valueOf(activity.cityId)));
            }
            activity.showLandmarkList();
            activity.updateEmptyViews();
        }
        // Areas are checked apart from the landmark entry, so they are saved even when the
        // landmark body is null.
        if (resultList.get(1) != null && ((GetAreaListResponse) resultList.get(1)).Body != null)
            LocationHelper.saveAreas(((GetAreaListBody) ((GetAreaListResponse) resultList.get(1)).Body).AreaItems);
        // Closed only after both entries are handled. A null list closes the dialog before it
        // returns.
        DialogHelper.dismissDialog(activity.loadingDialog);
    }
}
