/*
 * Loads the user's saved addresses into HistoryAddressActivity and switches it to list mode 1. The
 * body of the first result entry replaces the activity's address and phone lists. Only when its
 * Status is 0 does the callback show the list, the add button and the hint, and set the empty
 * layout to the opposite of the location button's visibility.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.body.GetAddressListBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;

import java.util.List;

class HistoryAddressListCallback implements ListResultCallback
{
    HistoryAddressActivity activity;
    
    HistoryAddressListCallback(HistoryAddressActivity activity)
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
        // Set first, so the mode is 1 even when the result is null or has no body.
        activity.listMode = 1;
        if (resultList != null && resultList.get(0) != null)
        {
            GetAddressListResp getAddressListResp = (GetAddressListResp) resultList.get(0);
            if (getAddressListResp.Body != null)
            {
                if (activity.addressItems != null)
                    activity.addressItems.clear();
                activity.addressItems =
                        ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).AddressItems;
                activity.phoneList =
                        ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).MobileItems;
                // A nonzero Status returns after the lists are already replaced, but it leaves
                // every view as it was.
                if (((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).Status != 0)
                    return;
                activity.showAddressList();
                activity.mAddAddressButton.setVisibility(View.VISIBLE);
                activity.mAddressHintTextView.setVisibility(View.VISIBLE);
                // For example, a visible location button hides the empty layout, and a hidden or
                // gone one shows it.
                activity.mEmptyLayout.setVisibility(activity.mLocationAddressButton.getVisibility() == View.VISIBLE ? View
                        .GONE
                        : View.VISIBLE);
            }
        }
    }
}
