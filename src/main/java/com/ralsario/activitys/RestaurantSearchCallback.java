/*
 * Handles keyword search results for SelectPositonFromMap. It replaces the activity's landmarks
 * and sourceType, takes cityId from the first result, refreshes the adapter in mode 2 and switches
 * between the result views and the empty layout. Depending on the code, errors show the login
 * dialog, the empty layout or the session's error text.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;

import com.ralsario.cache.CityStore;
import com.ralsario.models.LandmarkItem;
import com.ralsario.models.response.GetRestaurantListByKeywordsResponse;
import com.ralsario.models.response.body.GetRestaurantListByKeywordsBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class RestaurantSearchCallback implements ListResultCallback {

    final SelectPositonFromMap mapActivity;

    RestaurantSearchCallback(SelectPositonFromMap mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onListError(int errorcode, String message) {
        DebugLog.log(message);
        switch (errorcode) {
            // Code 1 shows the not-logged-in dialog; 19 clears the results and shows the empty
            // layout; 130 shows the session error in a single-button dialog; any other code is
            // only logged.
            case 1:
                DialogHelper.showNotLoginDialog(mapActivity);
                break;
            case 19:
                if (mapActivity.landmarks != null) {
                    // The adapter is refreshed only when there was an existing list to clear.
                    mapActivity.landmarks.clear();
                    mapActivity.refreshLandmarkAdapter(2);
                }
                mapActivity.mSearchResult.setVisibility(View.GONE);
                mapActivity.mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case 130:
                DialogHelper.showSingleButtonDialog(mapActivity, RalsaRioSession.getInstance().error(130, mapActivity.getResources()), mapActivity.getResources().getString(R.string.label_ok),
                        (PublicDialog.OnSingleButtonClickListener) null);
                break;
        }
    }

    @Override
    public void onListLoaded(List<Object> objectList) {
        // Any missing part of the response leaves the previous results and view visibility
        // unchanged.
        if (objectList == null || objectList.isEmpty() || objectList.get(0) == null || ((GetRestaurantListByKeywordsResponse) objectList.get(0)).Body == null) {
            return;
        }
        if (mapActivity.landmarks != null) {
            mapActivity.landmarks.clear();
        }

        mapActivity.landmarks = ((GetRestaurantListByKeywordsBody) ((GetRestaurantListByKeywordsResponse) objectList.get(0)).Body).LandmarkItems;
        mapActivity.sourceType = ((GetRestaurantListByKeywordsBody) ((GetRestaurantListByKeywordsResponse) objectList.get(0)).Body).Source;
        if (mapActivity.landmarks != null && mapActivity.landmarks.size() > 0) {
            LandmarkItem landmark = mapActivity.landmarks.get(0);
            // cityId follows the City name of the first result, and an empty name keeps the
            // current value. If the result is 0, the next line falls back to the current
            // landmark's CityID.
            mapActivity.cityId = TextUtils.isEmpty(landmark.City) ? mapActivity.cityId : CityStore.getCityIdByName(landmark.City);
            mapActivity.cityId = mapActivity.cityId == 0 ? LocationHelper.getCurrentLandmark().CityID : mapActivity.cityId;
        }

        // state is VISIBLE for the empty layout only when there are no results, and the result
        // header and list take the opposite value. With 3 results, for example, the empty layout
        // is GONE and the list is VISIBLE.
        int state = mapActivity.landmarks == null || mapActivity.landmarks.size() == 0 ? View.VISIBLE : View.GONE;
        mapActivity.refreshLandmarkAdapter(2);
        mapActivity.mEmptyLayout.setVisibility(state);
        mapActivity.mSearchResult.setVisibility(state == View.VISIBLE ? View.GONE : View.VISIBLE);
        mapActivity.mListView.setVisibility(state == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The out-of-range banner is hidden after every search that reaches this point, whether or
        // not it found results.
        mapActivity.mShowRangeOut.setVisibility(View.GONE);
    }
}
