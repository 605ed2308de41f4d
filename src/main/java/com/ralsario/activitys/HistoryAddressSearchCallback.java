/*
 * Handles keyword-search results for HistoryAddressActivity and switches the screen between its
 * default view and a search view using the activity's keywordEmpty flag. With no keyword, a result
 * shows the location button, and shows the hint and add button only for a logged-in session. With
 * a keyword, it hides those three, empties the address list, sets list mode 3 and shows the
 * returned landmarks. When no landmarks come back, the empty layout shows in place of the list.
 * Errors hide the same three views for a keyword search, then handle codes 1, 19 and 130.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.response.GetRestaurantListByKeywordsResponse;
import com.ralsario.models.response.body.GetRestaurantListByKeywordsBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;

import java.util.List;

class HistoryAddressSearchCallback implements ListResultCallback
{
    HistoryAddressActivity activity;
    
    HistoryAddressSearchCallback(HistoryAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        // Only a keyword search hides these on error. With an empty keyword, the default buttons
        // stay as they are.
        if (!activity.keywordEmpty)
        {
            activity.mLocationAddressButton.setVisibility(View.GONE);
            activity.mAddressHintTextView.setVisibility(View.GONE);
            activity.mAddAddressButton.setVisibility(View.GONE);
        }
        DebugLog.log(errorString);
        switch (errorCode)
        {
            case 1:
                DialogHelper.showNotLoginDialog(activity);
                break;
            // Code 19 clears and redraws the landmark list when one exists, then shows the empty
            // layout in place of the recycler view.
            case 19:
                if (activity.landmarkItems != null)
                {
                    activity.landmarkItems.clear();
                    activity.showLandmarkList();
                }
                activity.mAddressHintTextView.setVisibility(View.GONE);
                activity.mAddAddressButton.setVisibility(View.GONE);
                activity.mRecycler_view.setVisibility(View.GONE);
                activity.mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case 130:
                activity.showErrorDialog();
                break;
        }
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // Nothing changes when the list, the first entry or its body is null.
        if (resultList != null
                && resultList.get(0) != null
                && ((GetRestaurantListByKeywordsResponse) resultList.get(0)).Body != null)
        {
            if (activity.keywordEmpty)
            {
                activity.mLocationAddressButton.setVisibility(View.VISIBLE);
                // The hint and the add button both follow isLogined: both are visible when logged
                // in and gone otherwise.
                activity.mAddressHintTextView
                        .setVisibility(RalsaRioSession.getInstance().isLogined ? View.VISIBLE
                                : View.GONE);
                activity.mAddAddressButton
                        .setVisibility(!RalsaRioSession.getInstance().isLogined ? View.GONE
                                : View.VISIBLE);
            }
            else
            {
                activity.mLocationAddressButton.setVisibility(View.GONE);
                activity.mAddressHintTextView.setVisibility(View.GONE);
                activity.mAddAddressButton.setVisibility(View.GONE);
                if (activity.addressItems != null)
                {
                    // Cleared in place and redrawn so saved addresses do not stay on screen beside
                    // the search results.
                    activity.addressItems.clear();
                    activity.showAddressList();
                }
                if (activity.landmarkItems != null)
                    activity.landmarkItems.clear();
                // Mode 3 marks search results, so taps index the landmarks shown here.
                activity.listMode = 3;
                activity.landmarkItems =
                        ((GetRestaurantListByKeywordsBody) ((GetRestaurantListByKeywordsResponse) resultList.get(0)).Body).LandmarkItems;
                // suggestType takes the body's Source, so it is stored together with the landmark
                // items it came with.
                activity.suggestType =
                        ((GetRestaurantListByKeywordsBody) ((GetRestaurantListByKeywordsResponse) resultList.get(0)).Body).Source;
                // temp is the empty layout's visibility: GONE when landmarks are present, and
                // VISIBLE when the list is null or empty. For example, 3 landmarks give GONE, so
                // the recycler view is shown.
                int temp =
                        activity.landmarkItems != null && activity.landmarkItems.size() != 0 ? View.GONE
                                : View.VISIBLE;
                activity.showLandmarkList();
                // The recycler view always gets the opposite visibility to the empty layout.
                if (temp == View.VISIBLE)
                {
                    activity.mRecycler_view.setVisibility(View.GONE);
                }
                else
                {
                    activity.mRecycler_view.setVisibility(View.VISIBLE);
                }
                activity.mEmptyLayout.setVisibility(temp);
            }
        }
    }
}
